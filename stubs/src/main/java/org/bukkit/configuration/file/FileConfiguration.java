package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server API's file configuration: the root section, read from and written to a
 * YAML file.
 */
public class FileConfiguration extends ConfigurationSection {

	/**
	 * Bukkit's FileConfiguration is abstract, and its load and save throw checked exceptions
	 * instead of the unchecked wrappers here.
	 */
	public FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}

	public void load(File file) {
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<String, Object> loaded = new Yaml().load(in);
			map = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
