package com.selvarex.ssohelper;

public final class R {

}
