package com.tortemex.newvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elnonor.stub.server.StubServer;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The Application every test and the launcher run (robolectric.properties): before the app starts,
 * the backend stand-in is started (fresh state, no recorded requests) and the "elnonor.server"
 * setting points the app at it.
 *
 * <p>It also does the device's part for FileDownloader, whose service the app binds: each test
 * starts as a new process would (the library's connection, a static that outlives the earlier
 * test's application, is let go), and a bind creates the service and connects it.
 */
public class TestIfengApplication extends IfengApplication {

    private static TestIfengApplication previous;
    private final Map<ComponentName, IBinder> binders = new HashMap<>();

    @Override
    public void onCreate() {
        StubServer.reset();
        if (previous != null) {
            FileDownloadHelper.holdContext(previous);
            FileDownloader.getImpl().unBindService();
            // A service an earlier test made (or bound itself) may still hold the message flow.
            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        }
        previous = this;
        super.onCreate();
    }

    /**
     * FileDownloader binds from its launcher thread; as on a device, the service is created and
     * the connection made on the main thread. The service runs in a process of its own on a device
     * (":filedownloader"), with its own message flow; here one flow serves both sides, so the
     * service's messages go straight to the app's side, as the library's shared-process mode
     * sends them.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        ComponentName name = service.getComponent();
        if (name == null || !name.getClassName().startsWith("com.liulishuo.filedownloader.services.")) {
            return super.bindService(service, conn, flags);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!binders.containsKey(name)) {
                try {
                    Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
                    binders.put(name, Robolectric.buildService(type, service).create().get().onBind(service));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
                shadowOf(this).setComponentNameAndServiceForBindService(name, binders.get(name));
            }
            TestIfengApplication.super.bindService(service, conn, flags);
        });
        return true;
    }
}
