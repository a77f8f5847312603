package io.quarkus.deployment;

import io.smallrye.openapi.api.OpenApiConfigImpl;
import io.smallrye.openapi.runtime.OpenApiProcessor;
import io.smallrye.openapi.runtime.io.Format;
import io.smallrye.openapi.runtime.io.OpenApiSerializer;
import io.smallrye.openapi.ui.IndexHtmlCreator;
import io.smallrye.openapi.ui.Option;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.jandex.Indexer;

/**
 * Run by the build at process-classes, as the Quarkus build does in SmallRyeOpenApiProcessor and SwaggerUiProcessor:
 * writes the OpenAPI document of the compiled JAX-RS resources, and the Swagger UI index.html that points at it.
 * Usage: OpenApiBuild CLASSES_DIR SWAGGER_UI_DIR
 */
public class OpenApiBuild {
    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        Indexer indexer = new Indexer();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(classes)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path classFile : classFiles) {
            try (InputStream in = Files.newInputStream(classFile)) {
                indexer.index(in);
            }
        }
        String document = OpenApiSerializer.serialize(OpenApiProcessor.modelFromAnnotations(
                new OpenApiConfigImpl(ConfigProvider.getConfig()), indexer.complete()), Format.JSON);
        Files.writeString(classes.resolve("META-INF/quarkus-generated-openapi-doc.JSON"), document);
        Files.write(Path.of(args[1], "index.html"), IndexHtmlCreator.createIndexHtml(new HashMap<>(Map.of(Option.url, "/swagger", Option.selfHref, "/swagger-ui"))));
    }
}
