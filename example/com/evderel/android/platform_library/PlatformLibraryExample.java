/*
 * Runs each helper of PlatformLibrary once against the in-process services of DeviceHost. For each
 * call it prints what the call returned and the state it left in the service, so every output line
 * pairs a call with its effect. The device side is built first: DeviceHost.register() puts the
 * services in the ServiceManager, and the disks go into the storage service's list before the
 * library is fetched and asked for them. Storage events fire only after the listener is
 * registered, and the main looper is idled afterwards so that any callback posted to it has run
 * before the method goes on.
 */
package com.evderel.android.platform_library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiConfiguration;
import android.os.Looper;
import android.os.SystemClock;
import android.os.storage.DiskInfo;
import android.os.storage.VolumeInfo;
import android.os.storage.VolumeRecord;

import com.evderel.android.host.DeviceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * A system app's use of the library, on Robolectric's stand-in for the device.
 * Run: mvn -q test -Dtest=PlatformLibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformLibraryExample {

    @Test
    public void run() throws Exception {
        // The device's part: its services, two disks and Bluetooth on.
        DeviceHost.register();
        DiskInfo sd = new DiskInfo("disk:179,0", DiskInfo.FLAG_SD);
        // 32L << 30 is 32 GiB, or 34359738368 bytes; the L makes the shift long, since in int 32
        // << 30 wraps to 0.
        sd.size = 32L << 30;
        DiskInfo usb = new DiskInfo("disk:8,0", DiskInfo.FLAG_USB);
        usb.size = 16L << 30;
        // Disks go straight into the service's list, which getDisksExtend and partitionPublic read
        // later.
        DeviceHost.mount.disks.add(sd);
        DeviceHost.mount.disks.add(usb);
        // Bluetooth starts on so that the later disable call has something to switch off.
        BluetoothAdapter.getDefaultAdapter().enable();

        // The system app's part.
        Context context = RuntimeEnvironment.getApplication();
        PlatformLibrary library = PlatformLibrary.getInstance(context);

        LedManagerExtend leds = library.getLedManagerExtend();
        print("upper led green", leds.setLedOn(LedManagerExtend.LIGHT_ID_UPPER, LedManagerExtend.COLOR_GREEN),
                DeviceHost.led.leds);
        print("bottom led flashing red", leds.setFlashing(LedManagerExtend.LIGHT_ID_BOTTOM,
                LedManagerExtend.COLOR_RED, 500, 1500), DeviceHost.led.leds);
        // The library refuses a bottom led that is not red, as the test shows, so this prints
        // returned false and the bottom led stays flashing red.
        print("bottom led green", leds.setLedOn(LedManagerExtend.LIGHT_ID_BOTTOM, LedManagerExtend.COLOR_GREEN),
                DeviceHost.led.leds);
        print("upper led off", leds.setLedOff(LedManagerExtend.LIGHT_ID_UPPER), DeviceHost.led.leds);

        WifiApUtils wifi = library.getWifiManager();
        print("Wi-Fi on, unstored", wifi.setWifiEnabledUnstored(true),
                "state " + wifi.getWifiState() + ", enabled " + wifi.isWifiEnabled());
        WifiConfiguration hotspot = new WifiConfiguration();
        hotspot.SSID = "platform-ap";
        // The SSID is read back from the service, which keeps the configuration passed to the
        // enabling call.
        print("hotspot on, unstored", wifi.setWifiApEnabledUnstored(hotspot, true),
                "state " + wifi.getWifiApState() + ", enabled " + wifi.isWifiApEnabled()
                        + ", SSID " + DeviceHost.wifi.apConfig.SSID);

        PowerUtils power = library.getPowerManager();
        power.reboot_charging();
        print("reboot to charging mode", "reason " + DeviceHost.power.rebootReason
                + ", confirm " + DeviceHost.power.rebootConfirm + ", wait " + DeviceHost.power.rebootWait);
        // Uptime serves as the event time for both calls, and the wake time printed is this value
        // plus 1000.
        long now = SystemClock.uptimeMillis();
        power.setScreenOff(now);
        print("screen off", "screen on " + DeviceHost.power.screenOn + ", reason " + DeviceHost.power.sleepReason
                + ", flags " + DeviceHost.power.sleepFlags);
        power.setScreenOn(now + 1000);
        print("screen on", "screen on " + DeviceHost.power.screenOn + ", at " + DeviceHost.power.wakeTime
                + ", details " + DeviceHost.power.wakeDetails + ", package " + DeviceHost.power.wakePackage);

        StorageUtils storage = library.getStorageManager();
        // Prints the SD card and then the USB disk, in the order they were added to the service.
        for (DiskInfoExtend disk : storage.getDisksExtend()) {
            print("disk", disk.getId() + ", " + disk.getSize() + " bytes, SD " + disk.isSd());
        }
        // The storage service throws IllegalArgumentException for an id it does not hold, so this
        // works only because usb was added above.
        storage.partitionPublic(usb.id);
        print("partitioned public", DeviceHost.mount.partitionedPublic);

        storage.registerListener(new StorageEventListenerExtend() {
            @Override
            public void onDiskScanned(DiskInfoExtend disk, int volumeCount) {
                print("event: disk scanned", disk.getId() + ", " + volumeCount + " volume(s)");
            }

            @Override
            public void onDiskDestroyed(DiskInfoExtend disk) {
                print("event: disk destroyed", disk.getId());
            }

            @Override
            public void onVolumeStateChanged(VolumeInfoExtend vol, int oldState, int newState) {
                print("event: volume state", vol.getVolumeInfo().getId() + ", " + oldState + " -> " + newState);
            }

            @Override
            public void onVolumeRecordChanged(VolumeRecordExtend rec) {
                print("event: volume record", rec.getVolumeRecord().getFsUuid() + ", type "
                        + rec.getVolumeRecord().getType());
            }
        });
        // This disk is not in the service's list; diskScanned adds it, and diskDestroyed drops it
        // again.
        DiskInfo stick = new DiskInfo("disk:8,16", DiskInfo.FLAG_USB);
        VolumeInfo volume = new VolumeInfo("public:8,17", VolumeInfo.TYPE_PUBLIC, stick, null);
        DeviceHost.mount.diskScanned(stick, 1);
        DeviceHost.mount.volumeStateChanged(volume, VolumeInfo.STATE_CHECKING, VolumeInfo.STATE_MOUNTED);
        DeviceHost.mount.volumeRecordChanged(new VolumeRecord(VolumeInfo.TYPE_PUBLIC, "6A3F-12B0"));
        DeviceHost.mount.diskDestroyed(stick);
        // Runs whatever the events posted to the main looper, so the listener's lines print here,
        // before the radio output.
        shadowOf(Looper.getMainLooper()).idle();

        TeleUtils tele = library.getTeleUtils();
        print("radio power on", tele.setRadioPower(true), "radio on " + tele.isRadioOn());

        print("Bluetooth off", library.getBTUtils().disable(true),
                "enabled " + BluetoothAdapter.getDefaultAdapter().isEnabled());

        ActivityManagerNativeExtend activity = library.getActivityManagerNativeExtend();
        Configuration conf = activity.getConfiguration();
        // getConfiguration hands back a copy, so the new locale reaches the service only through
        // updateConfiguration.
        activity.setLocale(conf, Locale.FRANCE, true);
        activity.updateConfiguration(conf);
        print("locale set", activity.getConfiguration().getLocales().get(0));
        print("system ready", ActivityManagerNativeExtend.isSystemReady());
    }

    private static void print(String what, Object result) {
        System.out.println(what + ": " + result);
    }

    private static void print(String what, boolean returned, Object effect) {
        print(what, "returned " + returned + "; " + effect);
    }
}
