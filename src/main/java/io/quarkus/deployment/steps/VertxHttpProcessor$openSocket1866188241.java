/*
 * Starts the HTTP server at startup. It builds a recorder from the build-time and runtime HTTP
 * configuration and calls startServer with values read from the startup context: the supplier
 * under proxykey50, the ShutdownContext stored under its class name, and the supplier under
 * proxykey29. An empty listener list and fixed flags complete the call. Any throwable raised along
 * this path leaves the task unwrapped through the rethrow helper.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] _locals = new Object[6];
        deploy_0(context, _locals);
    }

    public void deploy_0(StartupContext context, Object[] _locals) {
        try {
            /* LOAD_CONSTANT — slot 4 */
            _locals[4] = Config.HttpBuildTimeConfig;

            /* LOAD_CONSTANT — slot 5 */
            _locals[5] = Config.HttpConfiguration;

            /* CAST — slot 4 → io.quarkus.vertx.http.runtime.HttpBuildTimeConfig */
            HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig) _locals[4];

            /* CAST — slot 5 → io.quarkus.vertx.http.runtime.HttpConfiguration */
            HttpConfiguration configuration = (HttpConfiguration) _locals[5];
            // The recorder constructor takes the runtime configuration wrapped in a RuntimeValue.
            RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue<>(configuration);

            /* INSTANTIATE — slot 0 */
            _locals[0] = new VertxHttpRecorder(buildTimeConfig, runtimeConfiguration);

            /* INSTANTIATE — slot 2 */
            _locals[2] = new ArrayList<>();

            /* ALIAS — slot 3 */
            _locals[3] = _locals[2];

            /* CONSUME */
            Object _consumed0 = context.getValue("proxykey50");
            /* CONSUME */
            Object _consumed1 = context.getValue("io.quarkus.runtime.ShutdownContext");
            // The launch mode is a literal NORMAL, not a value read from the context.
            LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
            /* CONSUME */
            Object _consumed2 = context.getValue("proxykey29");
            /* CAST — slot 3 → java.util.List */
            List listeners = (List) _locals[3];
            ((VertxHttpRecorder) _locals[0]).startServer((Supplier) _consumed0, (ShutdownContext) _consumed1,
                    launchMode, false, true, (Supplier) _consumed2, listeners, false);
        } catch (Throwable undeclared) {
            // rethrow always throws, so this throw is never reached; it only tells the compiler
            // that the catch block ends abruptly. Since T is inferred as RuntimeException here, no
            // throws clause is needed.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original object is thrown as
        // it is, whether checked or not.
        throw (T) thrown;
    }
}
