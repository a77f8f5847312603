/*
 * Startup task that gives BlockingOperationRecorder.control a one-element list holding the
 * IOThreadDetector read from the shared StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        // List.of throws NullPointerException if the context lookup yields null, so the detector
        // must be stored before this task runs.
        slots[0] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder)slots[0]).control(List.of((IOThreadDetector)context.getValue("proxykey26")));
    }
}
