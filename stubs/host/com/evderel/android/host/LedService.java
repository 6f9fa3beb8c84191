/*
 * Stand-in for the device's "led" service: keeps each led's state so that a call can be read back.
 */
package com.evderel.android.host;

import android.hardware.ILedManager;

import java.util.HashMap;
import java.util.Map;

public class LedService extends ILedManager.Stub {
    /** A lit led: its colour, and its on and off times when it flashes (0 when steady). */
    public static class Light {
        public final int color, onMS, offMS;

        Light(int color, int onMS, int offMS) {
            this.color = color;
            this.onMS = onMS;
            this.offMS = offMS;
        }

        @Override
        public String toString() {
            return onMS == 0 ? "on, colour " + color
                    : "flashing, colour " + color + ", " + onMS + " ms on / " + offMS + " ms off";
        }
    }

    /** Lit leds by id; an led that is off has no entry. */
    public final Map<Integer, Light> leds = new HashMap<>();

    @Override
    public void setLedOnService(int ledID, int color) {
        leds.put(ledID, new Light(color, 0, 0));
    }

    @Override
    public void setLedOffService(int ledID) {
        leds.remove(ledID);
    }

    @Override
    public void setFlashingService(int ledID, int color, int onMS, int offMS) {
        leds.put(ledID, new Light(color, onMS, offMS));
    }
}
