/*
 * Startup task that starts the ArC container and turns it into the bean container later tasks use,
 * with HTTP permission checkers built from the configured path permissions and the named policies.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ArcProcessor$initializeContainer implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        deploy_0(context, new Object[3]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        slots[1] = new HttpSecurityRecorder(new RuntimeValue(Config.HttpConfiguration), Config.HttpBuildTimeConfig);
        // Maps each built-in policy name to a supplier; deny hands out one shared instance, while
        // permit and authenticated build a new one on every call.
        slots[2] = Map.of("deny", (Supplier<HttpSecurityPolicy>) () -> DenySecurityPolicy.INSTANCE, "permit", (Supplier<HttpSecurityPolicy>) () -> new PermitSecurityPolicy(), "authenticated", (Supplier<HttpSecurityPolicy>) () -> new AuthenticatedHttpSecurityPolicy());
        try {
            // The ShutdownContext is read from the startup context under its class name; the
            // second argument is null.
            ArcContainer container = ((ArcRecorder)slots[0]).initContainer((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), null);
            // Stores the bean container under proxykey134, where later tasks read it.
            context.putValue("proxykey134", ((ArcRecorder)slots[0]).initBeanContainer(container, List.of(((HttpSecurityRecorder)slots[1]).initPermissions(Config.HttpBuildTimeConfig, (Map)slots[2]))));
        } catch (Exception e) {
            // Any failure here is rethrown as an unchecked IllegalStateException carrying the
            // cause.
            throw new IllegalStateException(e);
        }
    }
}
