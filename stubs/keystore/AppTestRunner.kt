/*
 * Robolectric runner of the tests and the start: installs the device stand-ins of stubs/ and starts
 * the music-service stand-in before Robolectric creates the real App.
 */
package stubs.keystore

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.service.MusicServiceStandIn

class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        AndroidKeyStoreStub.install()
        MusicServiceStandIn.start()
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.keystore.")
            .doNotAcquirePackage("stubs.service.")
            .build()
}
