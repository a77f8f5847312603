/*
 * Creates the application's executor at startup and stores it under proxykey42, where the Vert.x
 * build task reads it. The recorder is built with the thread pool config. setupRunTime then
 * receives the shutdown context, the NORMAL launch mode, the thread factory under proxykey27 and
 * the context handler under proxykey23, which the context handler task stores.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        Object[] slots = new Object[3];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.ThreadPoolConfig;
        ExecutorRecorder recorder = new ExecutorRecorder((ThreadPoolConfig) slots[2]);
        slots[0] = recorder;
        context.putValue("proxykey42", recorder.setupRunTime((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.valueOf("NORMAL"), (ThreadFactory) context.getValue("proxykey27"), (ContextHandler) context.getValue("proxykey23")));
    }
}
