/*
 * Runtime-init startup task that builds a LoggingSetupRecorder around the console runtime config
 * and calls initializeLogging with the log configs, an empty map, four empty lists, a false flag,
 * a null argument, an empty optional wrapped in a RuntimeValue and the NORMAL launch mode.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;

public class LoggingResourceProcessor$setupLoggingRuntimeInit implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        // The one-entry slots array is created fresh here, so the recorder lives only for this
        // call.
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new LoggingSetupRecorder(new RuntimeValue(Config.ConsoleRuntimeConfig));
        ((LoggingSetupRecorder)slots[0]).initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, new HashMap(), false, null, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new RuntimeValue(Optional.empty()), LaunchMode.valueOf("NORMAL"));
    }
}
