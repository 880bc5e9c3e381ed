package app.log;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Bundle;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test-only: ResultReceiver.send as Android runs it (the result is posted to the receiver's Handler,
 * e.g. the main thread); Robolectric's own shadow calls the receiver on the sender's thread instead.
 */
@Implements(ResultReceiver.class)
public class ResultReceiverAsAndroid {

    @RealObject
    private ResultReceiver real;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        reflector(Real.class, real).send(resultCode, resultData);
    }

    @ForType(ResultReceiver.class)
    interface Real {
        @Direct
        void send(int resultCode, Bundle resultData);
    }
}
