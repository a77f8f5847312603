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
        /* LOAD_CONSTANT — slot 13 */
        _locals[13] = Config.HttpBuildTimeConfig;

        /* LOAD_CONSTANT — slot 14 */
        _locals[14] = Config.HttpConfiguration;

        /* CAST — slot 13 → io.quarkus.vertx.http.runtime.HttpBuildTimeConfig */
        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig) _locals[13];

        /* CAST — slot 14 → io.quarkus.vertx.http.runtime.HttpConfiguration */
        HttpConfiguration configuration = (HttpConfiguration) _locals[14];
        RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue<>(configuration);

        /* INSTANTIATE — slot 0 */
        _locals[0] = new VertxHttpRecorder(buildTimeConfig, runtimeConfiguration);

        VertxHttpRecorder recorder = (VertxHttpRecorder) _locals[0];
        /* PRODUCE */
        context.putValue("proxykey148", recorder.createGracefulShutdownHandler());
        /* CONSUME */
        Object _consumed0 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed1 = context.getValue("proxykey146");
        recorder.mountFrameworkRouter((RuntimeValue) _consumed0, (RuntimeValue) _consumed1, "/q/");

        /* INSTANTIATE — slot 8 */
        _locals[8] = new ArrayList<>(3);

        /* INSTANTIATE — slot 2 */
        _locals[2] = new Filters.SimpleFilter();

        /* CONSUME */
        Object _consumed2 = context.getValue("proxykey18");
        ((Filters.SimpleFilter)_locals[2]).setHandler((Handler) _consumed2);

        /* SIMPLE_CALL — slot 2 */
        ((Filters.SimpleFilter)_locals[2]).setPriority(200);
        /* ARRAY_STORE — slot 3 */
        _locals[3] = _locals[2];

        /* INSTANTIATE — slot 4 */
        _locals[4] = new Filters.SimpleFilter();

        /* CONSUME */
        Object _consumed3 = context.getValue("proxykey19");
        ((Filters.SimpleFilter)_locals[4]).setHandler((Handler) _consumed3);

        /* SIMPLE_CALL — slot 4 */
        ((Filters.SimpleFilter)_locals[4]).setPriority(100);
        /* ARRAY_STORE — slot 5 */
        _locals[5] = _locals[4];

        /* INSTANTIATE — slot 6 */
        _locals[6] = new Filters.SimpleFilter();

        /* CONSUME */
        Object _consumed4 = context.getValue("proxykey38");
        ((Filters.SimpleFilter)_locals[6]).setHandler((Handler) _consumed4);

        /* SIMPLE_CALL — slot 6 */
        ((Filters.SimpleFilter)_locals[6]).setPriority(300);
        /* ARRAY_STORE — slot 7 */
        _locals[7] = _locals[6];
        /* ITERABLE_ADD */
        ((Collection)_locals[8]).add(_locals[3]);
        /* ITERABLE_ADD */
        ((Collection)_locals[8]).add(_locals[5]);
        /* ITERABLE_ADD */
        ((Collection)_locals[8]).add(_locals[7]);
        /* ALIAS — slot 9 */
        _locals[9] = _locals[8];

        /* LOAD_CONSTANT — slot 10 */
        _locals[10] = Config.LiveReloadConfig;

        /* EMPTY_OPTIONAL — slot 11 */
        _locals[11] = Optional.empty();

        /* LOAD_CONSTANT — slot 12 */
        _locals[12] = Config.ShutdownConfig;
        /* CONSUME */
        Object _consumed5 = context.getValue("proxykey134");
        /* CONSUME */
        Object _consumed6 = context.getValue("proxykey141");
        /* CAST — slot 9 → java.util.List */
        List filters = (List) _locals[9];
        /* CONSUME */
        Object _consumed7 = context.getValue("proxykey50");
        /* CAST — slot 10 → io.quarkus.runtime.LiveReloadConfig */
        LiveReloadConfig liveReloadConfig = (LiveReloadConfig) _locals[10];
        /* CAST — slot 11 → java.util.Optional */
        Optional optional = (Optional) _locals[11];
        /* CONSUME */
        Object _consumed8 = context.getValue("proxykey55");
        /* CONSUME */
        Object _consumed9 = context.getValue("proxykey56");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        /* CONSUME */
        Object _consumed10 = context.getValue("proxykey148");
        /* CAST — slot 12 → io.quarkus.runtime.shutdown.ShutdownConfig */
        ShutdownConfig shutdownConfig = (ShutdownConfig) _locals[12];
        /* CONSUME */
        Object _consumed11 = context.getValue("proxykey42");
        /* VOID_RECORDER_CALL */
        recorder.finalizeRouter((BeanContainer) _consumed5, (Consumer) _consumed6, filters, (Supplier) _consumed7,
                liveReloadConfig, optional, (RuntimeValue) _consumed8, (RuntimeValue) _consumed9, "/", launchMode,
                false, null, (GracefulShutdownFilter) _consumed10, shutdownConfig, (Executor) _consumed11);
    }
}
