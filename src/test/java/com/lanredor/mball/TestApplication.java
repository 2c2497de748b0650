package com.lanredor.mball;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * The app's Application under Robolectric. Robolectric's ApplicationInfo has no nativeLibraryDir,
 * so SoLoader.init (called by Fresco.initialize) would throw: test mode makes it a no-op. Fresco's
 * default native memory chunks need a library the host doesn't have, so Fresco is started again
 * with Java memory chunks. Retrofit picks its Android platform, which hands replies to the main
 * thread as on a device, only where java.vm.name is Dalvik: the JVM's name is swapped while Retrofit
 * sets its platform. Named by application= in robolectric.properties.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
    }
}
