/*
 * Declares QRCodeMap, an activity with no behavior of its own.
 */
package com.dravelor.korail;

import android.app.Activity;

public class QRCodeMap extends Activity {
}
