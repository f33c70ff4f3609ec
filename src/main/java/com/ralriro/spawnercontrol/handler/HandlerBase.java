/*
 * Reads the bundled spawnercontrol.properties resource once, when the class is first initialized,
 * and exposes its mod_* entries as string constants. A key that is absent from the file leaves its
 * constant null.
 */
package com.ralriro.spawnercontrol.handler;

import java.io.InputStream;
import java.util.Properties;

public class HandlerBase {

    public static final String ID;
    public static final String NAME;
    public static final String VERSION;
    public static final String AUTHOR;
    public static final String LICENSE;
    public static final String DESCRIPTION;
    public static final String HOMEPAGE;
    public static final String SOURCES;
    public static final String ISSUES;
    public static final String DISCORD;
    public static final String LOADER;
    public static final String RANGE;

    static {
        // If the resource is not on the classpath, the stream is null and Properties.load throws a
        // NullPointerException, which the catch below wraps like any read error.
        try (InputStream input = HandlerBase.class.getClassLoader().getResourceAsStream("spawnercontrol.properties")) {
            Properties prop = new Properties();
            prop.load(input);
            ID = prop.getProperty("mod_id");
            NAME = prop.getProperty("mod_name");
            VERSION = prop.getProperty("mod_version");
            AUTHOR = prop.getProperty("mod_author");
            LICENSE = prop.getProperty("mod_license");
            DESCRIPTION = prop.getProperty("mod_description");
            HOMEPAGE = prop.getProperty("mod_homepage");
            SOURCES = prop.getProperty("mod_sources");
            ISSUES = prop.getProperty("mod_issues");
            DISCORD = prop.getProperty("mod_discord");
            LOADER = prop.getProperty("mod_loader");
            RANGE = prop.getProperty("mod_range");
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so the error is rethrown
            // unchecked. It reaches the first user of the class as an ExceptionInInitializerError.
            throw new RuntimeException("Failed to load spawnercontrol.properties", e);
        }
    }
}
