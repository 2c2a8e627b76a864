/*
 * Empty final class with no members, fields or behaviour.
 */
package com.dalsano.remotecontrol;

public final class App_ComponentTreeDeps {
}
