package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Startup task that creates a VertxRecorder, configures it from context values plus two new maps,
 * and stores the forceStart result back into the context.
 */
public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // The step name is recorded in the context before any recorder call runs.
        context.setCurrentBuildStepName("VertxProcessor.build");
        // Slots 3 and 5 refer to the same maps as slots 2 and 4, so configureVertx receives the
        // maps created in deploy_0.
        Object[] _locals = new Object[6];
        deploy_0(context, _locals);
    }

    /**
     * configureVertx runs before forceStart, and both calls read the value stored under proxykey50
     * in the context.
     */
    public void deploy_0(StartupContext context, Object[] _locals) {
        /* INSTANTIATE — slot 0 */
        _locals[0] = new VertxRecorder();

        /* INSTANTIATE — slot 2 */
        _locals[2] = new HashMap<>();

        /* ALIAS — slot 3 */
        _locals[3] = _locals[2];

        /* INSTANTIATE — slot 4 */
        _locals[4] = new HashMap<>();

        /* ALIAS — slot 5 */
        _locals[5] = _locals[4];
        /* CONSUME */
        Object _consumed0 = context.getValue("proxykey50");
        /* CAST — slot 3 → java.util.HashMap */
        HashMap codecs = (HashMap) _locals[3];
        // The launch mode is fixed to NORMAL, looked up by constant name.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        /* CONSUME */
        Object _consumed1 = context.getValue("io.quarkus.runtime.ShutdownContext");
        /* CAST — slot 5 → java.util.HashMap */
        HashMap consumers = (HashMap) _locals[5];
        VertxRecorder recorder = (VertxRecorder) _locals[0];
        /* VOID_INSTANCE_CALL */
        recorder.configureVertx((Supplier) _consumed0, (Map) codecs, launchMode, (ShutdownContext) _consumed1,
                (Map) consumers);
        /* PRODUCE */
        context.putValue("proxykey87", recorder.forceStart((Supplier) context.getValue("proxykey50")));
    }
}
