/*
 * Builds the list of beans that the ArC container serves for this application and hands it over as
 * Components. Each entry is a Bean holding a scope, its types and a Creator. The creators run only
 * when the container first asks for an instance, and they pull their dependencies through get and
 * select at that moment, so the order of the add calls does not matter. The two request-scoped
 * beans get a client proxy that looks up the active request's instance on every call, while
 * singletons are handed out directly. The synthetic beans take their instances from
 * ArcRecorder.supplierMap, which must hold a supplier under each id by the time such a bean is
 * first created.
 */
package io.quarkus.arc.setup;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.identity.CurrentIdentityAssociation;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.identity.SecurityIdentityAugmentor;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.health.SmallRyeHealthReporter;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.CreationException;
import javax.enterprise.inject.Instance;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.openapi.OASFilter;
import org.kie.kogito.jobs.service.resource.JobResource;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The beans that ArC's build would generate for this application: the ones the Quarkus handlers and the job resource
 * look up, and the synthetic beans that the steps feed through ArcRecorder.supplierMap.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        // The creator makes a fresh holder for each request; the bean variable is kept so the
        // proxy below can reach contextual().
        Bean<CurrentVertxRequest> request = add(beans, new Bean<>(RequestScoped.class, CurrentVertxRequest::new, CurrentVertxRequest.class));
        // The proxy is a subclass whose every method forwards to request.contextual(), so a
        // singleton that keeps it still reaches the instance of whichever request is active when
        // it calls; a method left without an override here would act on the proxy object's own
        // fields instead.
        request.proxy = new CurrentVertxRequest() {
            @Override
            public RoutingContext getCurrent() {
                return request.contextual().getCurrent();
            }

            @Override
            public CurrentVertxRequest setCurrent(RoutingContext current) {
                return request.contextual().setCurrent(current);
            }

            @Override
            public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
                return request.contextual().setCurrent(current, otherHttpContextObject);
            }

            @Override
            public Object getOtherHttpContextObject() {
                return request.contextual().getOtherHttpContextObject();
            }

            @Override
            public void setOtherHttpContextObject(Object otherHttpContextObject) {
                request.contextual().setOtherHttpContextObject(otherHttpContextObject);
            }
        };
        // Each request's SecurityIdentityAssociation gets its identityProviderManager field set by
        // reflection to the singleton manager bean, looked up when that request's instance is
        // created.
        Bean<CurrentIdentityAssociation> identity = add(beans, new Bean<>(RequestScoped.class,
                () -> inject(new SecurityIdentityAssociation(), "identityProviderManager", get(IdentityProviderManager.class)),
                CurrentIdentityAssociation.class));
        // CurrentIdentityAssociation is passed as a proxy interface, so a JDK dynamic proxy serves
        // as its client proxy and sends each call, including equals, hashCode and toString, to the
        // active request's instance.
        identity.proxy = (CurrentIdentityAssociation) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { CurrentIdentityAssociation.class },
                (proxy, method, args) -> {
                    try {
                        return method.invoke(identity.contextual(), args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the exception thrown by the target method rather than the
                        // reflection wrapper, so callers see the same exception as with a direct
                        // call.
                        throw e.getCause();
                    }
                });
        add(beans, new Bean<>(Singleton.class, () -> {
            SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
            // Bean.create runs only the creator and no lifecycle callbacks, so the reporter's
            // postConstruct is called by hand before the instance is returned.
            reporter.postConstruct();
            return reporter;
        }, SmallRyeHealthReporter.class));
        // Builds the mapper with an empty list of customizers and the Jackson build-time config,
        // read when the bean is created, so Config.ensureInitialized must have run by then or null
        // is passed.
        add(beans, new Bean<>(Singleton.class,
                () -> new ObjectMapperProducer().objectMapper(List.of(), Config.JacksonBuildTimeConfig), ObjectMapper.class));
        // The resolver's objectMapper field is set to the ObjectMapper singleton, so it hands out
        // the same mapper as the bean above.
        add(beans, new Bean<>(Singleton.class,
                () -> inject(new QuarkusObjectMapperContextResolver(), "objectMapper", get(ObjectMapper.class)),
                QuarkusObjectMapperContextResolver.class));
        // Takes the synthetic OASFilter bean and the MicroProfile config that Config registers for
        // the context class loader.
        add(beans, new Bean<>(Singleton.class,
                () -> new OpenApiDocumentService(get(OASFilter.class), ConfigProvider.getConfig()), OpenApiDocumentService.class));
        // JobResource receives the synthetic Vertx bean through its vertx field.
        add(beans, new Bean<>(Singleton.class, () -> inject(new JobResource(), "vertx", get(Vertx.class)), JobResource.class));

        // Sets both Instance fields of the creator, identity providers and augmentors, then takes
        // the manager from ipm(); select returns an Instance that resolves its beans when it is
        // used, not here.
        add(beans, new Bean<>(Singleton.class, () -> inject(inject(new IdentityProviderManagerCreator(),
                "identityProviders", select(IdentityProvider.class)), "augmentors", select(SecurityIdentityAugmentor.class)).ipm(),
                IdentityProviderManager.class));
        add(beans, new Bean<>(Singleton.class, AuthorizationController::new, AuthorizationController.class));
        add(beans, new Bean<>(Singleton.class, () -> new HttpAuthenticator(get(IdentityProviderManager.class),
                select(PathMatchingHttpSecurityPolicy.class), select(HttpAuthenticationMechanism.class),
                (Instance) select(IdentityProvider.class)), HttpAuthenticator.class));
        // Reaches the four-argument constructor reflectively and makes it accessible; a missing
        // constructor, or one that throws, ends up as a CreationException from Bean.create.
        add(beans, new Bean<>(Singleton.class, () -> {
            Constructor<HttpAuthorizer> constructor = HttpAuthorizer.class.getDeclaredConstructor(HttpAuthenticator.class,
                    IdentityProviderManager.class, AuthorizationController.class, Instance.class);
            constructor.setAccessible(true);
            return constructor.newInstance(get(HttpAuthenticator.class), get(IdentityProviderManager.class),
                    get(AuthorizationController.class), select(HttpSecurityPolicy.class));
        }, HttpAuthorizer.class));
        // Registered under both its own class and HttpSecurityPolicy, so the select calls for
        // either type above include it.
        add(beans, new Bean<>(Singleton.class, PathMatchingHttpSecurityPolicy::new,
                PathMatchingHttpSecurityPolicy.class, HttpSecurityPolicy.class));

        // Each synthetic bean is a singleton whose identifier is its supplierMap key.
        synthetic(beans, "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", SmallRyeReactiveMessagingContext.class);
        // The two EventLoopGroup beans differ only by qualifier and id; a lookup must name
        // BossEventLoopGroup or MainEventLoopGroup to get either one.
        synthetic(beans, "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", EventLoopGroup.class).qualifier = BossEventLoopGroup.Literal.INSTANCE;
        synthetic(beans, "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", EventLoopGroup.class).qualifier = MainEventLoopGroup.Literal.INSTANCE;
        // An anonymous AnnotationLiteral subclass provides the @CommandLineArguments qualifier
        // instance for the String[] bean.
        synthetic(beans, "java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", String[].class).qualifier = new AnnotationLiteral<CommandLineArguments>() {
        };
        synthetic(beans, "io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", Vertx.class);
        // The Mutiny Router and the core Router are separate beans, each with its own supplier
        // key.
        synthetic(beans, "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", io.vertx.mutiny.ext.web.Router.class);
        synthetic(beans, "io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", Router.class);
        synthetic(beans, "org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", OASFilter.class);
        synthetic(beans, "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", SmallRyeManagedExecutor.class);
        // Also typed as HttpAuthenticationMechanism, so HttpAuthenticator's select of that type
        // includes it.
        synthetic(beans, "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", BasicAuthenticationMechanism.class, HttpAuthenticationMechanism.class);
        synthetic(beans, "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", TenantConfigBean.class);
        synthetic(beans, "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", DefaultTokenIntrospectionUserInfoCache.class);
        // Only beans are supplied; the three other arguments are empty.
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    /**
     * Returns the bean so callers can set its proxy, id or qualifier after adding it.
     */
    private static <T> Bean<T> add(List<InjectableBean<?>> beans, Bean<T> bean) {
        beans.add(bean);
        return bean;
    }

    /**
     * The supplier is looked up on creation, not here; if no supplier is stored under the id, the
     * null result fails with a NullPointerException that Bean.create turns into a
     * CreationException. Setting id keeps beans of one type, such as the two EventLoopGroup beans,
     * from sharing the class-name identifier.
     */
    private static Bean<Object> synthetic(List<InjectableBean<?>> beans, String id, Class<?>... types) {
        Bean<Object> bean = add(beans, new Bean<>(Singleton.class, () -> ArcRecorder.supplierMap.get(id).get(), types));
        bean.id = id;
        return bean;
    }

    /**
     * Resolves through the running container at call time; in this class it is called only inside
     * creators, so it runs once the container is up.
     */
    private static <T> T get(Class<T> type) {
        return Arc.container().instance(type).get();
    }

    private static <T> Instance<T> select(Class<T> type) {
        return Arc.container().select(type);
    }

    // sets an @Inject field, as the injection that ArC generates does
    private static <T> T inject(T target, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the target's own class, not inherited
        // ones; an unknown name throws NoSuchFieldException, which surfaces as a
        // CreationException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
        return target;
    }

    /**
     * Unlike Supplier, create may throw checked exceptions, which Bean.create wraps.
     */
    interface Creator<T> {
        T create() throws Exception;
    }

    /**
     * A bean of the given types in a scope; a normal-scoped one is handed out as its client proxy.
     */
    static final class Bean<T> implements InjectableBean<T> {
        final Class<? extends Annotation> scope;
        final Creator<T> creator;
        final Class<?>[] types;
        /**
         * Starts as the first type's class name; synthetic replaces it with the supplierMap key.
         */
        String id;
        /**
         * Null means the interface's default qualifiers are reported.
         */
        Annotation qualifier;
        /**
         * Set only for the request-scoped beans, after construction; while null, get hands out the
         * contextual instance itself.
         */
        T proxy;

        /**
         * types must hold at least one class, since its first entry supplies the bean class and
         * the default id; an empty array throws ArrayIndexOutOfBoundsException.
         */
        Bean(Class<? extends Annotation> scope, Creator<T> creator, Class<?>... types) {
            this.scope = scope;
            this.creator = creator;
            this.types = types;
            this.id = types[0].getName();
        }

        @Override
        public String getIdentifier() {
            return id;
        }

        @Override
        public Class<?> getBeanClass() {
            return types[0];
        }

        @Override
        public Set<Type> getTypes() {
            // Set.of rejects duplicates, so passing the same class twice in types makes this throw
            // IllegalArgumentException.
            return Set.of(types);
        }

        @Override
        public Set<Annotation> getQualifiers() {
            // With a qualifier the set is that qualifier plus @Any, leaving out @Default, so for
            // example the Boss EventLoopGroup is not found by an unqualified lookup.
            return qualifier == null ? InjectableBean.super.getQualifiers() : Set.of(qualifier, Any.Literal.INSTANCE);
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            try {
                // The creational context is not used; every exception, checked or not, is rethrown
                // wrapped in CreationException.
                return creator.create();
            } catch (Exception e) {
                throw new CreationException(e);
            }
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            return proxy != null ? proxy : contextual();
        }

        T contextual() {
            // Asks the scope's active context for this bean's instance, passing a fresh
            // CreationalContextImpl that is used only if an instance must be created; a singleton
            // context keeps the first instance, the request context one per request.
            return Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this));
        }
    }
}
