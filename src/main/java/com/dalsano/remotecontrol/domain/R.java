package com.dalsano.remotecontrol.domain;

public final class R {
  private R() {
  }
}
