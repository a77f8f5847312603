/*
 * Loads the application's configuration once and fills the static config-root objects that the
 * startup tasks and beans read. ensureInitialized builds a SmallRyeConfig, registers it with
 * Quarkus and with the MicroProfile resolver, collects every property name under the quarkus.
 * prefix, then lets ConfigInstantiator's private filler populate each root under its prefix. The
 * roots stay null until the first call and are not reassigned after it.
 */
package io.quarkus.runtime.generated;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The config roots that the steps read, filled from their defaults, application.properties, the environment and
 * system properties, in the place of the class that the Quarkus build generates.
 */
public class Config {
    public static HttpConfiguration HttpConfiguration;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static VertxConfiguration VertxConfiguration;
    public static LiveReloadConfig LiveReloadConfig;
    public static ShutdownConfig ShutdownConfig;
    public static SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static JacksonBuildTimeConfig JacksonBuildTimeConfig;
    public static OidcConfig OidcConfig;
    public static TlsConfig TlsConfig;

    /**
     * Null until the first ensureInitialized call; once set, later calls return at once.
     */
    private static SmallRyeConfig config;
    /**
     * Names of all quarkus.* properties, handed to the filler on every fill call.
     */
    private static final List<String> names = new ArrayList<>();

    public static void ensureInitialized() {
        if (config != null) {
            return;
        }
        // HttpHostConfigSource gets ordinal Integer.MIN_VALUE + 100, that is -2147483548, far
        // below the usual sources, so a host set in any of them wins over it.
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 100)).build();
        QuarkusConfigFactory.setConfig(config);
        // Registered for the thread's context class loader, so ConfigProvider.getConfig() called
        // with that loader, as the OpenApiDocumentService bean does, returns this config.
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        // Only names with the quarkus. prefix are kept, e.g. quarkus.http.port but not a plain
        // application setting.
        for (String name : config.getPropertyNames()) {
            if (name.startsWith("quarkus.")) {
                names.add(name);
            }
        }
        // Both HTTP roots read from the quarkus.http prefix.
        HttpConfiguration = fill("http", new HttpConfiguration());
        HttpBuildTimeConfig = fill("http", new HttpBuildTimeConfig());
        ThreadPoolConfig = fill("thread-pool", new ThreadPoolConfig());
        VertxConfiguration = fill("vertx", new VertxConfiguration());
        LiveReloadConfig = fill("live-reload", new LiveReloadConfig());
        ShutdownConfig = fill("shutdown", new ShutdownConfig());
        SwaggerUiRuntimeConfig = fill("swagger-ui", new SwaggerUiRuntimeConfig());
        // ConfigInstantiator has no converter for its Optional<Set> servers (which OpenApiDocumentService reads itself)
        OpenApiRuntimeConfig = new OpenApiRuntimeConfig();
        // When the property is absent the OpenAPI endpoint stays enabled, since the default is
        // true.
        OpenApiRuntimeConfig.enable = config.getOptionalValue("quarkus.smallrye-openapi.enable", Boolean.class).orElse(true);
        OpenApiRuntimeConfig.servers = Optional.empty();
        LogConfig = fill("log", new LogConfig());
        LogBuildTimeConfig = fill("log", new LogBuildTimeConfig());
        ConsoleRuntimeConfig = fill("console", new ConsoleRuntimeConfig());
        JacksonBuildTimeConfig = fill("jackson", new JacksonBuildTimeConfig());
        OidcConfig = fill("oidc", new OidcConfig());
        fill("oidc", OidcConfig.defaultTenant); // its items stand right under quarkus.oidc, which ConfigInstantiator skips
        TlsConfig = fill("tls", new TlsConfig());
    }

    // ConfigInstantiator's own filler, called with the root's real prefix (its public entry guesses it from the class name)
    private static <T> T fill(String name, T root) {
        try {
            Method handleObject = ConfigInstantiator.class.getDeclaredMethod("handleObject", String.class, Object.class,
                    SmallRyeConfig.class, List.class);
            handleObject.setAccessible(true);
            // Invokes the static method with a null receiver and the prefix built here, so "oidc"
            // is read from quarkus.oidc; the same root object is returned, now filled.
            handleObject.invoke(null, "quarkus." + name, root, config, names);
            return root;
        } catch (ReflectiveOperationException e) {
            // A missing or failing filler method surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
