/*
 * Both phases share the static STARTUP_CONTEXT, through which tasks hand values to later ones,
 * such as the messaging context stored during static init. A task that reads a value must come
 * after the task that stores it, so reordering either list can break startup.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * The application that Quarkus.run loads by name: runs the static-init steps once, the runtime steps at start, in
 * the order that the Quarkus build would give them, on one StartupContext, and closes it at stop.
 */
public class ApplicationImpl extends Application {
    /**
     * Created in the static initializer after config is initialized, shared by every task of both
     * phases, and closed by doStop.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        // Called first, so the measured time includes config initialization and the static-init
        // tasks.
        Timing.staticInitStarted(false);
        // Called before any task runs, because tasks read static Config fields.
        Config.ensureInitialized();
        STARTUP_CONTEXT = new StartupContext();
        // If a task throws, the exception escapes the static initializer and the class fails to
        // load, so no later task runs.
        deploy(new SmallRyeReactiveMessagingProcessor$build(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$initializeContainer(),
                new VertxCoreProcessor$ioThreadDetector1463825589(),
                new BlockingOperationControlBuildStep$blockingOP(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new ResteasyStandaloneBuildStep$staticInit345281060(),
                new SmallRyeContextPropagationProcessor$buildStatic());
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // The arguments are stored before the runtime tasks run, so any of them can read them from
        // the context.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        deploy(new LoggingResourceProcessor$setupLoggingRuntimeInit(),
                new VertxCoreProcessor$createVertxThreadFactory(),
                new VertxCoreProcessor$createVertxContextHandlers784870001(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new ArcProcessor$setupExecutor(),
                new VertxCoreProcessor$build1776260624(),
                new VertxProcessor$build609260703(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new VertxHttpProcessor$cors1355075351(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms(),
                new OidcBuildStep$setup(),
                new SmallRyeOpenApiProcessor$handler(),
                new SwaggerUiProcessor$registerSwaggerUiHandler1166208104(),
                new ResteasyStandaloneBuildStep$boot1866225954(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new StaticResourcesProcessor$runtimeInit(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownListenerBuildStep$setupShutdown(),
                new VertxHttpProcessor$openSocket1866188241());
        // Reached only after every runtime task has returned without throwing.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.12.3.Final",
                "cdi, oidc, resteasy, resteasy-jackson, security, smallrye-context-propagation, smallrye-health, "
                        + "smallrye-openapi, smallrye-reactive-messaging, swagger-ui, vertx",
                "prod", false, false);
    }

    /**
     * Runs the tasks in argument order on the calling thread; an exception from one stops the
     * loop, so later tasks are never deployed.
     */
    private static void deploy(StartupTask... steps) {
        for (StartupTask step : steps) {
            step.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "jobs-service";
    }
}
