/*
 * Holds the router's shared registries as static maps and lists: route groups by name, routes by
 * path, providers by class, and interceptors both by priority and as instances. Because they are
 * static and mutable, their contents last for the process and are shared by every caller.
 */
package unnamed;

import com.alibaba.android.arouter.base.UniqueKeyTreeMap;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteWarehouse {
	public static Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
	public static Map<String, RouteMeta> routes = new HashMap<>();
	public static Map<Class, IProvider> providers = new HashMap<>();
	public static Map<String, RouteMeta> groupRoutes = new HashMap<>();
	/**
	 * Keyed by interceptor priority; the UniqueKeyTreeMap is given the message used when two
	 * interceptors claim the same priority.
	 */
	public static Map<Integer, Class<? extends IInterceptor>> interceptorsIndex = new UniqueKeyTreeMap<>("More than one interceptors use same priority [%s]");

	public static List<IInterceptor> interceptors = new ArrayList<>();
}
