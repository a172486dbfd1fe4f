/*
 * Collects the fixed names, paths, hosts and extensions shared by the hybrid layer: cache size and
 * directory names, the file extensions treated as cacheable, URL schemes, the remote offline
 * prefix and its local directory, and the JSON file names for routes, the URL-to-file map and the
 * whitelist. Every member is static and final; RESOURCE_ROUTE_LOCAL alone depends on runtime
 * state, since it is read from the app context when the class loads.
 */
package com.elnonor.hybrid.core.constants;

import com.elnonor.hybrid.core.utils.io.AppContext;

import java.util.ArrayList;
import java.util.List;

public class HybridConstants {

    public static final int VERSION = 6;
    public static final String HYBRID = "hybrid";

    public static final String LOCALHOST = "localhost";

    public static final String FILE_AUTHORITY = "file:///";

    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an int.
     */
    public static final int CACHE_SIZE = 500 * 1024 * 1024;

    public static final String DEFAULT_DISK_FILE_PATH = "cache";

    public static final String DEFAULT_DISK_HTML_FILE_PATH = "html";

    public static final String DEFAULT_ASSET_FILE_PATH = "rexxar";

    public static final String CACHE_HOME_DIR = "rexxar-elnonor";

    public static final String EXTENSION_HTML = "html";
    public static final String EXTENSION_HTM = "htm";
    public static final String EXTENSION_CSS = "css";
    public static final String EXTENSION_JS = "js";
    public static final String EXTENSION_JPG = "jpg";
    public static final String EXTENSION_JPEG = "jpeg";
    public static final String EXTENSION_PNG = "png";
    public static final String EXTENSION_WEBP = "webp";
    public static final String EXTENSION_GIF = "gif";

    /**
     * Filled by an instance initializer of an anonymous ArrayList subclass; the reference is final
     * but the list itself can still be changed, and any change is seen by every reader.
     */
    public static final List<String> CACHE_FILE_EXTENSION = new ArrayList<String>() {
        {
            add(EXTENSION_HTML);
            add(EXTENSION_HTM);
            add(EXTENSION_CSS);
            add(EXTENSION_JS);
            add(EXTENSION_JPG);
            add(EXTENSION_JPEG);
            add(EXTENSION_PNG);
            add(EXTENSION_WEBP);
            add(EXTENSION_GIF);
        }
    };

    public static final String SCHEME_ELNONOR = "elnonor";

    public static final String SCHEME_COMMAND = "command";

    public static final String SCHEME_FILE = "file://";

    /**
     * Evaluated during class initialization, so AppContext must already hold its instance before
     * any field of this class is first read; OfflineInterceptor appends map.json file_path values
     * to this path.
     */
    public static final String RESOURCE_ROUTE_LOCAL = AppContext.getInstance().getExternalFilesDir(HYBRID).getAbsolutePath();
    /**
     * OfflineInterceptor only looks up URLs that start with this prefix.
     */
    public static final String RESOURCE_ROUTE_REMOTE = "http://offline.app-host.example";

    public static final String CDN_HOST = "c1.media-cdn.example";

    public static final String LOCAL_ZIP_VERSION_FILE_NAME = "__version.txt";

    public static final String LOCAL_ROUTER_FILE_PATH = "router.json";

    /**
     * Read by OfflineInterceptor from the external hybrid directory as a JSON array of objects
     * with file_url patterns and file_path suffixes.
     */
    public static final String LOCAL_MAP_FILE_PATH = "map.json";

    public static final String PRESET_ROUTE_FILE_PATH = "routers.json";

    public static final String ROUTER_LIST = "/assets/routers.json";

    public static final String ROUTER_APP_LIST = "/assets/routers_app.json";

    /**
     * Loaded by WhiteListInterceptor with Class.getResourceAsStream; the leading slash makes the
     * path absolute from the classpath root.
     */
    public static final String WHITE_LIST = "/assets/whiteList.json";

    public static final String INVOKE_CLASS_PATH = "com.tortemex.newvideo.elnonorSDK.router.AppRouters";

    //前后台通信接口地址
    public static final String CONTAINER_API_BASE = "http://10.0.15.47:9090";
}
