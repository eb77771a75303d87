package com.beltano.linan.function.base;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class DbgTmpTest {
    @Test public void t() {
        System.out.println("APP " + RuntimeEnvironment.getApplication().getClass() + " inited=" + com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
    }
}
