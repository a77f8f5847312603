/*
 * Registers routes at startup on two routers. The first is the main router stored by
 * preinitializeRouter under proxykey55; the second is a router this task creates with
 * initializeRouter and publishes under proxykey146 before adding the health routes to it. Each
 * route is a BasicRoute with a path, passed with a handler and a handler type; the handler comes
 * either from the context or from a new SmallRye health handler. The swagger and catch-all routes
 * go to the main router and the six health routes go to the new one, which finalizeRouter passes
 * to mountFrameworkRouter with the prefix /q/.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Keeps no fields, so each run builds a new recorder, new routes and new health handler objects.
 */
public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Slots 42 and 43 carry the two configuration objects, and slots 2 to 41 hold each route
        // or handler paired with an alias of it.
        Object[] _locals = new Object[44];
        deploy_0(context, _locals);
    }

    /**
     * Steps run strictly in sequence. Routes on proxykey55 do not depend on position, but the
     * health routes must come after the put of proxykey146 because they read that router back from
     * the context.
     */
    public void deploy_0(StartupContext context, Object[] _locals) {
        /* LOAD_CONSTANT — slot 42 */
        _locals[42] = Config.HttpBuildTimeConfig;

        /* LOAD_CONSTANT — slot 43 */
        _locals[43] = Config.HttpConfiguration;

        /* CAST — slot 42 → io.quarkus.vertx.http.runtime.HttpBuildTimeConfig */
        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig) _locals[42];

        /* CAST — slot 43 → io.quarkus.vertx.http.runtime.HttpConfiguration */
        HttpConfiguration configuration = (HttpConfiguration) _locals[43];
        RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue<>(configuration);

        /* INSTANTIATE — slot 0 */
        _locals[0] = new VertxHttpRecorder(buildTimeConfig, runtimeConfiguration);
        // This one recorder instance serves every addRoute call here and the initializeRouter call
        // below.
        VertxHttpRecorder recorder = (VertxHttpRecorder) _locals[0];

        /* INSTANTIATE — slot 2 */
        _locals[2] = new BasicRoute();

        /* SIMPLE_CALL — slot 2 */
        ((BasicRoute)_locals[2]).setPath("/swagger-ui");
        /* ALIAS — slot 3 */
        _locals[3] = _locals[2];

        /* CONSUME */
        Object _consumed0 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed1 = context.getValue("proxykey64");
        // The exact path and the wildcard route below both use the proxykey64 handler, so
        // /swagger-ui and paths that start with it, such as /swagger-ui/index.html, reach the same
        // handler.
        recorder.addRoute((RuntimeValue) _consumed0, (Function) (BasicRoute) _locals[3], (Handler) _consumed1,
                HandlerType.valueOf("NORMAL"));

        /* INSTANTIATE — slot 4 */
        _locals[4] = new BasicRoute();

        /* SIMPLE_CALL — slot 4 */
        ((BasicRoute)_locals[4]).setPath("/swagger-ui*");
        /* ALIAS — slot 5 */
        _locals[5] = _locals[4];

        /* CONSUME */
        Object _consumed2 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed3 = context.getValue("proxykey64");
        // Both swagger-ui routes go on the main router before the proxykey146 router exists. The
        // next statement creates that router from the proxykey50 supplier and stores it so the
        // health routes below can read it back.
        recorder.addRoute((RuntimeValue) _consumed2, (Function) (BasicRoute) _locals[5], (Handler) _consumed3,
                HandlerType.valueOf("NORMAL"));

        /* PRODUCE */
        context.putValue("proxykey146", recorder.initializeRouter((Supplier) context.getValue("proxykey50")));

        /* INSTANTIATE — slot 6 */
        _locals[6] = new BasicRoute();

        /* SIMPLE_CALL — slot 6 */
        ((BasicRoute)_locals[6]).setPath("/health");
        /* ALIAS — slot 7 */
        _locals[7] = _locals[6];

        /* INSTANTIATE — slot 8 */
        _locals[8] = new SmallRyeHealthHandler();

        /* ALIAS — slot 9 */
        _locals[9] = _locals[8];

        /* CONSUME */
        Object _consumed4 = context.getValue("proxykey146");
        // From here the health routes read proxykey146, the router just stored, not proxykey55.
        // Each route gets a newly created handler object and the BLOCKING type.
        recorder.addRoute((RuntimeValue) _consumed4, (Function) (BasicRoute) _locals[7],
                (Handler) (SmallRyeHealthHandler) _locals[9], HandlerType.valueOf("BLOCKING"));

        /* INSTANTIATE — slot 10 */
        _locals[10] = new BasicRoute();

        /* SIMPLE_CALL — slot 10 */
        ((BasicRoute)_locals[10]).setPath("/health/live");
        /* ALIAS — slot 11 */
        _locals[11] = _locals[10];

        /* INSTANTIATE — slot 12 */
        _locals[12] = new SmallRyeLivenessHandler();

        /* ALIAS — slot 13 */
        _locals[13] = _locals[12];

        /* CONSUME */
        Object _consumed5 = context.getValue("proxykey146");
        // Each health sub-path gets its own exact route and handler; the /health route above has
        // no wildcard, so it does not cover /health/live.
        recorder.addRoute((RuntimeValue) _consumed5, (Function) (BasicRoute) _locals[11],
                (Handler) (SmallRyeLivenessHandler) _locals[13], HandlerType.valueOf("BLOCKING"));

        /* INSTANTIATE — slot 14 */
        _locals[14] = new BasicRoute();

        /* SIMPLE_CALL — slot 14 */
        ((BasicRoute)_locals[14]).setPath("/health/ready");
        /* ALIAS — slot 15 */
        _locals[15] = _locals[14];

        /* INSTANTIATE — slot 16 */
        _locals[16] = new SmallRyeReadinessHandler();

        /* ALIAS — slot 17 */
        _locals[17] = _locals[16];

        /* CONSUME */
        Object _consumed6 = context.getValue("proxykey146");
        // Every health route reads proxykey146 from the context again. Each read returns the
        // router stored above, because nothing in this method replaces it.
        recorder.addRoute((RuntimeValue) _consumed6, (Function) (BasicRoute) _locals[15],
                (Handler) (SmallRyeReadinessHandler) _locals[17], HandlerType.valueOf("BLOCKING"));

        /* INSTANTIATE — slot 18 */
        _locals[18] = new BasicRoute();

        /* SIMPLE_CALL — slot 18 */
        ((BasicRoute)_locals[18]).setPath("/health/group");
        /* ALIAS — slot 19 */
        _locals[19] = _locals[18];

        /* INSTANTIATE — slot 20 */
        _locals[20] = new SmallRyeHealthGroupHandler();

        /* ALIAS — slot 21 */
        _locals[21] = _locals[20];

        /* CONSUME */
        Object _consumed7 = context.getValue("proxykey146");
        // Only the exact /health/group path is registered; no wildcard route is added for paths
        // below it.
        recorder.addRoute((RuntimeValue) _consumed7, (Function) (BasicRoute) _locals[19],
                (Handler) (SmallRyeHealthGroupHandler) _locals[21], HandlerType.valueOf("BLOCKING"));

        /* INSTANTIATE — slot 22 */
        _locals[22] = new BasicRoute();

        /* SIMPLE_CALL — slot 22 */
        ((BasicRoute)_locals[22]).setPath("/health/well");
        /* ALIAS — slot 23 */
        _locals[23] = _locals[22];

        /* INSTANTIATE — slot 24 */
        _locals[24] = new SmallRyeWellnessHandler();

        /* ALIAS — slot 25 */
        _locals[25] = _locals[24];

        /* CONSUME */
        Object _consumed8 = context.getValue("proxykey146");
        // The wellness route is registered on the proxykey146 router the same way as the other
        // health routes.
        recorder.addRoute((RuntimeValue) _consumed8, (Function) (BasicRoute) _locals[23],
                (Handler) (SmallRyeWellnessHandler) _locals[25], HandlerType.valueOf("BLOCKING"));

        /* INSTANTIATE — slot 26 */
        _locals[26] = new BasicRoute();

        /* SIMPLE_CALL — slot 26 */
        ((BasicRoute)_locals[26]).setPath("/health/started");
        /* ALIAS — slot 27 */
        _locals[27] = _locals[26];

        /* INSTANTIATE — slot 28 */
        _locals[28] = new SmallRyeStartupHandler();

        /* ALIAS — slot 29 */
        _locals[29] = _locals[28];

        /* CONSUME */
        Object _consumed9 = context.getValue("proxykey146");
        // This is the last health route; the routes after it return to the main router under
        // proxykey55.
        recorder.addRoute((RuntimeValue) _consumed9, (Function) (BasicRoute) _locals[27],
                (Handler) (SmallRyeStartupHandler) _locals[29], HandlerType.valueOf("BLOCKING"));

        /* INSTANTIATE — slot 30 */
        _locals[30] = new BasicRoute();

        /* SIMPLE_CALL — slot 30 */
        ((BasicRoute)_locals[30]).setPath("/swagger");
        /* ALIAS — slot 31 */
        _locals[31] = _locals[30];

        /* CONSUME */
        Object _consumed10 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed11 = context.getValue("proxykey72");
        // The four swagger routes share the proxykey72 handler, but only /swagger is registered as
        // BLOCKING. The .json, .yaml and .yml routes use NORMAL, so the same handler runs under
        // two different handler types.
        recorder.addRoute((RuntimeValue) _consumed10, (Function) (BasicRoute) _locals[31], (Handler) _consumed11,
                HandlerType.valueOf("BLOCKING"));

        /* INSTANTIATE — slot 32 */
        _locals[32] = new BasicRoute();

        /* SIMPLE_CALL — slot 32 */
        ((BasicRoute)_locals[32]).setPath("/swagger.json");
        /* ALIAS — slot 33 */
        _locals[33] = _locals[32];

        /* CONSUME */
        Object _consumed12 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed13 = context.getValue("proxykey72");
        // Same handler with the NORMAL type; the .yaml and .yml routes below differ from this one
        // only in path.
        recorder.addRoute((RuntimeValue) _consumed12, (Function) (BasicRoute) _locals[33], (Handler) _consumed13,
                HandlerType.valueOf("NORMAL"));

        /* INSTANTIATE — slot 34 */
        _locals[34] = new BasicRoute();

        /* SIMPLE_CALL — slot 34 */
        ((BasicRoute)_locals[34]).setPath("/swagger.yaml");
        /* ALIAS — slot 35 */
        _locals[35] = _locals[34];

        /* CONSUME */
        Object _consumed14 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed15 = context.getValue("proxykey72");
        recorder.addRoute((RuntimeValue) _consumed14, (Function) (BasicRoute) _locals[35], (Handler) _consumed15,
                HandlerType.valueOf("NORMAL"));

        /* INSTANTIATE — slot 36 */
        _locals[36] = new BasicRoute();

        /* SIMPLE_CALL — slot 36 */
        ((BasicRoute)_locals[36]).setPath("/swagger.yml");
        /* ALIAS — slot 37 */
        _locals[37] = _locals[36];

        /* CONSUME */
        Object _consumed16 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed17 = context.getValue("proxykey72");
        recorder.addRoute((RuntimeValue) _consumed16, (Function) (BasicRoute) _locals[37], (Handler) _consumed17,
                HandlerType.valueOf("NORMAL"));

        /* INSTANTIATE — slot 38 */
        _locals[38] = new BasicRoute();

        /* SIMPLE_CALL — slot 38 */
        ((BasicRoute)_locals[38]).setPath("/");
        ((BasicRoute)_locals[38]).setOrder(10001);
        /* ALIAS — slot 39 */
        _locals[39] = _locals[38];

        /* CONSUME */
        Object _consumed18 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed19 = context.getValue("proxykey144");
        recorder.addRoute((RuntimeValue) _consumed18, (Function) (BasicRoute) _locals[39], (Handler) _consumed19,
                HandlerType.valueOf("NORMAL"));

        /* INSTANTIATE — slot 40 */
        _locals[40] = new BasicRoute();

        /* SIMPLE_CALL — slot 40 */
        ((BasicRoute)_locals[40]).setPath("/*");
        ((BasicRoute)_locals[40]).setOrder(10001);
        /* ALIAS — slot 41 */
        _locals[41] = _locals[40];

        /* CONSUME */
        Object _consumed20 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed21 = context.getValue("proxykey144");
        // Wildcard counterpart of the route above, matching every path that starts with /. It is
        // the last route this task registers.
        recorder.addRoute((RuntimeValue) _consumed20, (Function) (BasicRoute) _locals[41], (Handler) _consumed21,
                HandlerType.valueOf("NORMAL"));
    }
}
