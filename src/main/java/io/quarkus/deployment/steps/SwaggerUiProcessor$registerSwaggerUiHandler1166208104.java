/*
 * Builds the request handler that serves the OpenAPI UI files and stores it in the shared
 * StartupContext under proxykey64. deploy names the current build step and passes a fresh slots
 * array to deploy_0. deploy_0 creates a recorder and wraps a single static web root configuration
 * in a one-element list. It then passes that list, the Swagger UI runtime config and the shutdown
 * context to the recorder's handler method, along with the resource path and the /swagger-ui
 * route.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.http.runtime.devmode.FileSystemStaticHandler;

import java.util.ArrayList;
import java.util.List;

public class SwaggerUiProcessor$registerSwaggerUiHandler1166208104 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        // The slots array is new on each deploy call, so nothing staged in it carries over between
        // runs.
        Object[] slots = new Object[7];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        SwaggerUiRecorder recorder = new SwaggerUiRecorder();
        slots[0] = recorder;
        ArrayList webRootConfigurations = new ArrayList(1);
        slots[4] = webRootConfigurations;
        FileSystemStaticHandler.StaticWebRootConfiguration webRootConfiguration = new FileSystemStaticHandler.StaticWebRootConfiguration();
        // This resource path is repeated as the first argument to handler below, so change both
        // together.
        webRootConfiguration.setFileSystem("META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui");
        webRootConfiguration.setWebRoot("");
        slots[2] = webRootConfiguration;
        webRootConfigurations.add(slots[3] = webRootConfiguration);
        slots[5] = webRootConfigurations;
        slots[6] = Config.SwaggerUiRuntimeConfig;
        // The shutdown context is read by the key that names its class, and the handler result is
        // stored under proxykey64 for later tasks to read by that key.
        context.putValue("proxykey64", recorder.handler("META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui", "/swagger-ui", (List) slots[5], (SwaggerUiRuntimeConfig) slots[6], (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")));
    }
}
