/*
 * Concrete BaseViewModel that adds nothing, so the base flows can be injected directly.
 */
package com.dalsano.remotecontrol.presentation.base

import javax.inject.Inject

class EmptyViewModel @Inject constructor(): BaseViewModel() {
}
