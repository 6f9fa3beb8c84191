/*
 * Checks each PlatformLibrary helper against the DeviceHost services, asserting both on what a
 * call returns and on the state the service records. The services are static fields, so lit leds,
 * disks and partition ids outlive a test. Tests that need an empty state clear it first, and
 * partitionsADiskPublic looks only at the last entry. setUp registers the services again before
 * each test and only then fetches the library. Storage tests idle the main looper before
 * asserting, so that events posted there have reached the listener.
 */
package com.evderel.android.platform_library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.storage.DiskInfo;
import android.os.storage.VolumeInfo;
import android.os.storage.VolumeRecord;

import com.evderel.android.host.DeviceHost;
import com.evderel.android.host.LedService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.evderel.android.platform_library.LedManagerExtend.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlatformLibraryTest {
    private Context context;
    private PlatformLibrary library;

    @Before
    public void setUp() {
        // Registration comes before getInstance so that the library's lookups find these services.
        DeviceHost.register();
        context = RuntimeEnvironment.getApplication();
        library = PlatformLibrary.getInstance(context);
    }

    @Test
    public void ledOnFlashingAndOff() {
        LedManagerExtend leds = library.getLedManagerExtend();
        assertTrue(leds.setLedOn(LIGHT_ID_UPPER, COLOR_ORANGE));
        // The service keeps a Light per led id, so the colour sent can be read back.
        assertEquals(COLOR_ORANGE, DeviceHost.led.leds.get(LIGHT_ID_UPPER).color);
        assertTrue(leds.setFlashing(LIGHT_ID_BOTTOM, COLOR_RED, 300, 700));
        LedService.Light bottom = DeviceHost.led.leds.get(LIGHT_ID_BOTTOM);
        // asList puts the three ints side by side, so one assertion checks the colour and both
        // times.
        assertEquals(asList(COLOR_RED, 300, 700), asList(bottom.color, bottom.onMS, bottom.offMS));
        assertTrue(leds.setLedOff(LIGHT_ID_UPPER));
        // Turning an led off removes its entry; no off state is stored.
        assertFalse(DeviceHost.led.leds.containsKey(LIGHT_ID_UPPER));
    }

    @Test
    public void ledRefusesBadIdsAndColoursAndABottomLedThatIsNotRed() {
        // The map outlives earlier tests, so it is cleared here; the empty map checked below then
        // proves that no refused call reached the service.
        DeviceHost.led.leds.clear();
        LedManagerExtend leds = library.getLedManagerExtend();
        // Ids 0 and 3 are refused, and so are colours 0 and 4 below.
        assertFalse(leds.setLedOn(0, COLOR_GREEN));
        assertFalse(leds.setLedOn(3, COLOR_GREEN));
        assertFalse(leds.setLedOn(LIGHT_ID_UPPER, 0));
        assertFalse(leds.setLedOn(LIGHT_ID_UPPER, 4));
        // Even a valid id and colour fail when the bottom led is asked for anything but red.
        assertFalse(leds.setLedOn(LIGHT_ID_BOTTOM, COLOR_GREEN));
        assertFalse(leds.setFlashing(3, COLOR_RED, 500, 500));
        assertFalse(leds.setFlashing(LIGHT_ID_UPPER, 0, 500, 500));
        assertFalse(leds.setFlashing(LIGHT_ID_BOTTOM, COLOR_ORANGE, 500, 500));
        assertEquals(Collections.emptyMap(), DeviceHost.led.leds);
        // setLedOff checks the id too, though there is nothing to turn off.
        assertFalse(leds.setLedOff(0));
        assertFalse(leds.setLedOff(3));
    }

    @Test
    public void rebootsIntoChargingMode() {
        library.getPowerManager().reboot_charging();
        assertEquals(PowerUtils.REBOOT_CHARGING_MODE, DeviceHost.power.rebootReason);
        // The charging reboot asks for no confirmation.
        assertFalse(DeviceHost.power.rebootConfirm);
    }

    @Test
    public void screenOffThenOn() {
        PowerUtils power = library.getPowerManager();
        power.setScreenOff(100);
        assertFalse(DeviceHost.power.screenOn);
        // This is 100L and not 100 because sleepTime is a long: a boxed Integer would never equal
        // the boxed Long, and the lists would differ.
        assertEquals(asList(100L, PowerUtils.GO_TO_SLEEP_REASON_APPLICATION, PowerUtils.GO_TO_SLEEP_FLAG_SCREEN),
                asList(DeviceHost.power.sleepTime, DeviceHost.power.sleepReason, DeviceHost.power.sleepFlags));
        power.setScreenOn(200);
        assertTrue(DeviceHost.power.screenOn);
        assertEquals(asList(200L, PowerManager.WAKE_REASON_APPLICATION, context.getOpPackageName()),
                asList(DeviceHost.power.wakeTime, DeviceHost.power.wakeReason, DeviceHost.power.wakePackage));
    }

    @Test
    public void wifiOnAndOffUnstored() {
        WifiApUtils wifi = library.getWifiManager();
        assertTrue(wifi.setWifiEnabledUnstored(true));
        assertEquals(WifiManager.WIFI_STATE_ENABLED, wifi.getWifiState());
        assertTrue(wifi.isWifiEnabled());
        assertTrue(wifi.setWifiEnabledUnstored(false));
        assertEquals(WifiManager.WIFI_STATE_DISABLED, wifi.getWifiState());
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void hotspotOnAndOffUnstored() {
        WifiApUtils wifi = library.getWifiManager();
        WifiConfiguration config = new WifiConfiguration();
        assertTrue(wifi.setWifiApEnabledUnstored(config, true));
        // The service keeps the very object passed in, not a copy.
        assertSame(config, DeviceHost.wifi.apConfig);
        assertEquals(WifiManager.WIFI_AP_STATE_ENABLED, wifi.getWifiApState());
        assertTrue(wifi.isWifiApEnabled());
        assertTrue(wifi.setWifiApEnabledUnstored(config, false));
        assertEquals(WifiManager.WIFI_AP_STATE_DISABLED, wifi.getWifiApState());
        assertFalse(wifi.isWifiApEnabled());
    }

    @Test
    public void listsDisksWrapped() {
        DiskInfo sd = new DiskInfo("disk:179,0", DiskInfo.FLAG_SD);
        sd.size = 1000;
        sd.volumeCount = 2;
        // Other tests and scans leave disks in the shared list, so it is cleared to make this disk
        // the only one.
        DeviceHost.mount.disks.clear();
        DeviceHost.mount.disks.add(sd);
        List<DiskInfoExtend> disks = library.getStorageManager().getDisksExtend();
        assertEquals(1, disks.size());
        DiskInfoExtend disk = disks.get(0);
        // 1000L matches the long that getSize returns, and the volume count of 2 comes from the
        // field set on the DiskInfo above.
        assertEquals(asList("disk:179,0", 1000L, 2, true),
                asList(disk.getId(), disk.getSize(), disk.getvolumeCount(), disk.isSd()));
    }

    @Test
    public void partitionsADiskPublic() {
        // The disk is added without clearing the list, since partitionPublic throws for an id the
        // service does not hold.
        DeviceHost.mount.disks.add(new DiskInfo("disk:8,0", DiskInfo.FLAG_USB));
        library.getStorageManager().partitionPublic("disk:8,0");
        List<String> partitioned = DeviceHost.mount.partitionedPublic;
        // partitionedPublic keeps every id from earlier tests, so only its last entry belongs to
        // this call.
        assertEquals("disk:8,0", partitioned.get(partitioned.size() - 1));
    }

    @Test
    public void storageEventsReachTheListenerWrapped() throws Exception {
        StorageUtils storage = library.getStorageManager();
        Recorder recorder = new Recorder();
        storage.registerListener(recorder);
        DiskInfo disk = new DiskInfo("disk:8,16", DiskInfo.FLAG_USB);
        DeviceHost.mount.diskScanned(disk, 1);
        DeviceHost.mount.volumeStateChanged(new VolumeInfo("public:8,17", VolumeInfo.TYPE_PUBLIC, disk, null),
                VolumeInfo.STATE_CHECKING, VolumeInfo.STATE_MOUNTED);
        DeviceHost.mount.volumeRecordChanged(new VolumeRecord(VolumeInfo.TYPE_PUBLIC, "6A3F-12B0"));
        DeviceHost.mount.diskDestroyed(disk);
        // The looper is idled before unregistering, so callbacks posted to the main looper run
        // while the recorder is still registered.
        shadowOf(Looper.getMainLooper()).idle();
        storage.unregisterListener(recorder);
        // 1 and 2 are the int values of STATE_CHECKING and STATE_MOUNTED, and 0 is that of
        // TYPE_PUBLIC, passed through the wrappers unchanged.
        assertEquals(asList("scanned disk:8,16 1", "state public:8,17 1 2", "record 6A3F-12B0 0",
                "destroyed disk:8,16"), recorder.events);
    }

    @Test
    public void aSecondListenerReplacesTheFirstAndUnregisterStopsEvents() throws Exception {
        StorageUtils storage = library.getStorageManager();
        Recorder first = new Recorder(), second = new Recorder();
        storage.registerListener(first);
        // Registering a second listener replaces the first, so only second should record events.
        storage.registerListener(second);
        DiskInfo disk = new DiskInfo("disk:8,32", DiskInfo.FLAG_USB);
        // This disk is in no list, but diskDestroyed announces it anyway; removing an absent disk
        // does nothing.
        DeviceHost.mount.diskDestroyed(disk);
        shadowOf(Looper.getMainLooper()).idle();
        storage.unregisterListener(second);
        // This event fires after unregistering, so if it arrived, second would hold two entries.
        DeviceHost.mount.diskDestroyed(disk);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), first.events);
        assertEquals(asList("destroyed disk:8,32"), second.events);
    }

    @Test
    public void radioPowerSetAndReadBack() {
        TeleUtils tele = library.getTeleUtils();
        assertTrue(tele.setRadioPower(true));
        assertTrue(tele.isRadioOn());
        assertTrue(tele.setRadioPower(false));
        assertFalse(tele.isRadioOn());
    }

    @Test
    public void setRadioPowerFailsWithoutThePhoneService() {
        // With the phone service marked unavailable, setRadioPower returns false rather than
        // throwing.
        ShadowServiceManager.setServiceAvailability(Context.TELEPHONY_SERVICE, false);
        assertFalse(library.getTeleUtils().setRadioPower(true));
    }

    @Test
    public void disablesBluetooth() {
        // BTUtils keeps the adapter of the sandbox's first test; Robolectric makes a new one per test.
        BluetoothAdapter adapter = ReflectionHelpers.getField(library.getBTUtils(), "adapter");
        // The adapter starts on so that disable has a change to make and the assertion below means
        // something.
        adapter.enable();
        assertTrue(library.getBTUtils().disable(true));
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void setsAndAppliesTheLocale() {
        ActivityManagerNativeExtend activity = library.getActivityManagerNativeExtend();
        Configuration conf = activity.getConfiguration();
        activity.setLocale(conf, Locale.JAPAN, true);
        activity.updateConfiguration(conf);
        Configuration applied = activity.getConfiguration();
        assertEquals(Locale.JAPAN, applied.getLocales().get(0));
        // userSetLocale is true because setLocale was called with true as its last argument.
        assertTrue(applied.userSetLocale);
        assertTrue(ActivityManagerNativeExtend.isSystemReady());
    }

    /**
     * Turns each callback into a string of its arguments, so order and values compare as one list.
     */
    private static class Recorder extends StorageEventListenerExtend {
        final List<String> events = new ArrayList<>();

        @Override
        public void onDiskScanned(DiskInfoExtend disk, int volumeCount) {
            events.add("scanned " + disk.getId() + " " + volumeCount);
        }

        @Override
        public void onDiskDestroyed(DiskInfoExtend disk) {
            events.add("destroyed " + disk.getId());
        }

        @Override
        public void onVolumeStateChanged(VolumeInfoExtend vol, int oldState, int newState) {
            events.add("state " + vol.getVolumeInfo().getId() + " " + oldState + " " + newState);
        }

        @Override
        public void onVolumeRecordChanged(VolumeRecordExtend rec) {
            VolumeRecord record = rec.getVolumeRecord();
            events.add("record " + record.getFsUuid() + " " + record.getType());
        }
    }
}
