package com.norrito.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.norrito.core.services.BluetoothService;
import com.norrito.core.services.IDiagnosticProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.Panel;

/**
 * The host's part for Bluetooth under Robolectric, shared by the start runner and the tests. The adapter is off until
 * the app switches it on; discovery finds the stand-in panel; pairing bonds it; its RFCOMM socket talks to the panel.
 * The app's BluetoothService runs as Android would run it: started, stopped and bound by the intents the app sends.
 * Use: {@code @Config(shadows = {PanelHost.Adapter.class, PanelHost.Device.class, PanelHost.Socket.class})},
 * {@code PanelHost.install(panel)} before the first screen, then {@code PanelHost.idle()} / {@code PanelHost.await(..)}
 * where a test would otherwise idle the main looper.
 */
public final class PanelHost {
    public static final String NAME = "Alarm panel", ADDRESS = "00:12:6F:20:00:01";
    private static final long TIMEOUT = 180000;

    private static Panel panel;
    private static Application application;
    private static ServiceController<BluetoothService> service;
    private static final Set<Intent> started = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final List<BluetoothSocket> links = new ArrayList<>();
    private static int startId;

    private PanelHost() {
    }

    /** The panel in range (null: none; an open link drops); the user allows the location permission the app asks for. */
    public static void install(Panel inRange) {
        synchronized (links) {
            for (BluetoothSocket link : links) {
                try {
                    link.close();
                } catch (IOException ignored) {
                }
            }
            links.clear();
        }
        // the app's connection loop ends with its link: a new link must not meet the old loop
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("BTWiz-connect".equals(thread.getName())) {
                try {
                    thread.join(10000);
                } catch (InterruptedException ignored) {
                }
            }
        }
        panel = inRange;
        if (application != RuntimeEnvironment.getApplication()) { // a new test
            application = RuntimeEnvironment.getApplication();
            service = null;
            started.clear();
            startId = 0;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // a click an earlier test left without idling would swallow this test's first ButterKnife click
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper and the service intents the app sent until nothing is left to do. */
    public static void idle() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (boolean busy = true; busy; ) {
            ShadowLooper.idleMainLooper();
            busy = false;
            while (app.getNextStoppedService() != null) {
                busy |= stop();
            }
            for (Intent intent; (intent = app.getNextStartedService()) != null; busy = true) {
                if (service == null) {
                    service = Robolectric.buildService(BluetoothService.class).create();
                    app.setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), BluetoothService.class), service.get().onBind(intent));
                }
                // bindService records its intent too: the same object as a start, or the binder's action
                if (started.add(intent) && !IDiagnosticProvider.class.getName().equals(intent.getAction())) {
                    service.get().onStartCommand(intent, 0, ++startId);
                }
                if (shadowOf(service.get()).isStoppedBySelf()) {
                    stop();
                }
            }
            if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
                busy = stop();
            }
        }
    }

    /** Runs {@link #idle()} until done holds (the app works off the main thread too); false after TIMEOUT (three minutes). */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT;
        for (idle(); !done.getAsBoolean(); idle()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    private static boolean stop() {
        if (service == null) {
            return false;
        }
        service.destroy();
        service = null;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(null, null);
        return true;
    }

    private static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(intent));
    }

    /** Switching on is reported the way the system does; discovery finds the panel. */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean enable() {
            super.enable();
            broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
            return true;
        }

        @Implementation
        protected boolean startDiscovery() {
            super.startDiscovery();
            if (panel != null) {
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
                shadowOf(device).setName(NAME);
                broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_NAME, NAME));
            }
            return true;
        }
    }

    /** Pairing passes through BONDING to BONDED, and the device joins the bonded ones. */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @RealObject
        private BluetoothDevice device;

        @Implementation
        protected boolean createBond() {
            setBondState(BluetoothDevice.BOND_BONDING);
            broadcast(bond(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE));
            new Handler(Looper.getMainLooper()).post(() -> {
                setBondState(BluetoothDevice.BOND_BONDED);
                ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
                Set<BluetoothDevice> bonded = new HashSet<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
                bonded.add(device);
                adapter.setBondedDevices(bonded);
                broadcast(bond(BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING));
            });
            return true;
        }

        private Intent bond(int state, int previous) {
            return new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
        }
    }

    /** A connected socket's streams are the panel's line; closing the socket ends it. */
    @Implements(BluetoothSocket.class)
    public static class Socket extends ShadowBluetoothSocket {
        @RealObject
        private BluetoothSocket socket;

        @Implementation
        protected void connect() throws IOException {
            if (panel == null) {
                throw new IOException("no panel in range");
            }
            super.connect();
            synchronized (links) {
                links.add(socket);
            }
            panel.serve(getOutputStreamSink(), getInputStreamFeeder());
        }

        @Implementation
        protected void close() throws IOException {
            super.close();
            getInputStreamFeeder().close();
            getOutputStreamSink().close();
        }
    }
}
