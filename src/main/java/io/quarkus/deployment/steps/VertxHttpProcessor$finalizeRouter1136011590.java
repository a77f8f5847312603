/*
 * Completes the HTTP router at startup. It stores a graceful shutdown handler, mounts the router
 * under proxykey146 onto the main router under proxykey55 with the prefix /q/, and passes the main
 * router, three filters and shared startup values to finalizeRouter. Its inputs come from other
 * tasks through the startup context: proxykey55 and proxykey56 from preinitializeRouter,
 * proxykey146 from initializeRouter and proxykey38 from cors, so those tasks must run first. The
 * recorder is built fresh from the build-time and runtime HTTP configuration, so no recorder
 * instance is shared with other tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        Object[] _locals = new Object[15];
        deploy_0(context, _locals);
    }

    public void deploy_0(StartupContext context, Object[] _locals) {
        _locals[13] = Config.HttpBuildTimeConfig;

        _locals[14] = Config.HttpConfiguration;

        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig) _locals[13];

        HttpConfiguration configuration = (HttpConfiguration) _locals[14];
        RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue<>(configuration);

        _locals[0] = new VertxHttpRecorder(buildTimeConfig, runtimeConfiguration);

        VertxHttpRecorder recorder = (VertxHttpRecorder) _locals[0];
        // Stored first because the same key is read back near the end and passed to finalizeRouter
        // as a GracefulShutdownFilter.
        context.putValue("proxykey148", recorder.createGracefulShutdownHandler());
        Object _consumed0 = context.getValue("proxykey55");
        Object _consumed1 = context.getValue("proxykey146");
        recorder.mountFrameworkRouter((RuntimeValue) _consumed0, (RuntimeValue) _consumed1, "/q/");

        // Sized for the three filters added below. The list keeps insertion order, so it holds
        // priorities 200, 100 and 300 in that sequence and is not sorted here.
        _locals[8] = new ArrayList<>(3);

        _locals[2] = new Filters.SimpleFilter();

        Object _consumed2 = context.getValue("proxykey18");
        ((Filters.SimpleFilter)_locals[2]).setHandler((Handler) _consumed2);

        ((Filters.SimpleFilter)_locals[2]).setPriority(200);
        // Slots 3, 5 and 7 alias the filters in slots 2, 4 and 6, so the list holds those same
        // objects.
        _locals[3] = _locals[2];

        _locals[4] = new Filters.SimpleFilter();

        Object _consumed3 = context.getValue("proxykey19");
        ((Filters.SimpleFilter)_locals[4]).setHandler((Handler) _consumed3);

        ((Filters.SimpleFilter)_locals[4]).setPriority(100);
        _locals[5] = _locals[4];

        _locals[6] = new Filters.SimpleFilter();

        // proxykey38 holds the CORS handler stored by the cors task, wrapped here with priority
        // 300.
        Object _consumed4 = context.getValue("proxykey38");
        ((Filters.SimpleFilter)_locals[6]).setHandler((Handler) _consumed4);

        ((Filters.SimpleFilter)_locals[6]).setPriority(300);
        _locals[7] = _locals[6];
        ((Collection)_locals[8]).add(_locals[3]);
        ((Collection)_locals[8]).add(_locals[5]);
        ((Collection)_locals[8]).add(_locals[7]);
        _locals[9] = _locals[8];

        _locals[10] = Config.LiveReloadConfig;

        // No value is supplied for this optional argument.
        _locals[11] = Optional.empty();

        _locals[12] = Config.ShutdownConfig;
        Object _consumed5 = context.getValue("proxykey134");
        Object _consumed6 = context.getValue("proxykey141");
        List filters = (List) _locals[9];
        Object _consumed7 = context.getValue("proxykey50");
        LiveReloadConfig liveReloadConfig = (LiveReloadConfig) _locals[10];
        Optional optional = (Optional) _locals[11];
        Object _consumed8 = context.getValue("proxykey55");
        Object _consumed9 = context.getValue("proxykey56");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object _consumed10 = context.getValue("proxykey148");
        ShutdownConfig shutdownConfig = (ShutdownConfig) _locals[12];
        Object _consumed11 = context.getValue("proxykey42");
        // proxykey55 is read again here and yields the same main router used for the /q/ mount
        // above. The filter list is passed exactly as built.
        recorder.finalizeRouter((BeanContainer) _consumed5, (Consumer) _consumed6, filters, (Supplier) _consumed7,
                liveReloadConfig, optional, (RuntimeValue) _consumed8, (RuntimeValue) _consumed9, "/", launchMode,
                false, null, (GracefulShutdownFilter) _consumed10, shutdownConfig, (Executor) _consumed11);
    }
}
