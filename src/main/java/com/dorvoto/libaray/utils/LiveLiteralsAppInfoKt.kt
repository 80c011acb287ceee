/*
 * Exposes each literal of AppInfo through an accessor that returns a fixed default value when live
 * literals are off. When they are on, the accessor returns the current value of a State looked up
 * by a string key. Every literal has a private default field and a nullable State field that
 * caches the lookup, and only its own accessor reads or writes that pair. All accessors follow the
 * same path: check the global isLiveLiteralsEnabled flag, return the default if it is off, and
 * otherwise fetch or reuse the cached State and return its value. No accessor depends on another,
 * so they can be called in any order.
 */
package com.dorvoto.libaray.utils

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literals of AppInfo; each accessor returns the default unless live literals are enabled.
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "C:/Users/devuser/Desktop/Workspace/Software/sample-library/libaray/src/main/java/com/dorvoto/libaray/utils/AppInfo.kt")
object `LiveLiterals$AppInfoKt` {
  /**
   * Default for the class-level Int literal. Like every default field here, it is declared var but
   * is not reassigned anywhere in this object, so it keeps its initial value.
   */
  private var appInfoInt: Int = 0
  /**
   * Stays null until the first call to the matching accessor with live literals enabled. After
   * that it holds the State returned by liveLiteral, and later calls reuse it.
   */
  private var appInfoIntState: State<Int>? = null

  /**
   * The two Int thresholds both default to 26 but are bound to different keys. A value changed
   * under one key leaves the other accessor returning 26.
   */
  private var sdkVersionThresholdDefault: Int = 26
  private var sdkVersionThresholdState: State<Int>? = null
  private var sdkVersionThresholdAltDefault: Int = 26
  private var sdkVersionThresholdAltState: State<Int>? = null
  /**
   * This message part and the unsupported-version text further down are kept as separate literals,
   * each with its own key and cached State.
   */
  private var currentVersionMessageDefault: String = "当前安卓版本"
  private var currentVersionMessageState: State<String>? = null
  private var urovoBrandDefault: String = "urovo"
  private var urovoBrandState: State<String>? = null
  private var ubxBrandDefault: String = "ubx"
  private var ubxBrandState: State<String>? = null
  private var codexBrandDefault: String = "codex"
  private var codexBrandState: State<String>? = null
  private var lineSeparatorDefault: String = "\n"
  private var lineSeparatorState: State<String>? = null
  /**
   * Three error-message defaults share the same text but are separate fields. Each has a distinct
   * key, so their live values can diverge.
   */
  private var deviceIdErrorMessageDefault: String = "Get Device Id Error:"
  private var deviceIdErrorMessageState: State<String>? = null
  private var deviceIdErrorMessageAltDefault: String = "Get Device Id Error:"
  private var deviceIdErrorMessageAltState: State<String>? = null
  private var deviceIdErrorLogDefault: String = "Get Device Id Error:"
  private var deviceIdErrorLogState: State<String>? = null
  private var bldBrandDefault: String = "bld"
  private var bldBrandState: State<String>? = null
  private var idataBrandDefault: String = "idata"
  private var idataBrandState: State<String>? = null
  private var unsupportedVersionMessageDefault: String = "暂未兼容，请联系管理员"
  private var unsupportedVersionMessageState: State<String>? = null
  /**
   * The default filesystem path is stored as a literal like any other, so with live literals on,
   * the path returned can differ from this default.
   */
  private var deviceSnPathDefault: String = "/sys/bus/platform/devices/newland-misc/SN"
  private var deviceSnPathState: State<String>? = null
  /**
   * Two "unknown" defaults with identical text, bound to different keys.
   */
  private var unknownValueDefault: String = "unknown"
  private var unknownValueState: State<String>? = null
  private var unknownValueAltDefault: String = "unknown"
  private var unknownValueAltState: State<String>? = null
  /**
   * Three String defaults with identical initial values. Each accessor reads only its own field
   * and State, so they stay independent.
   */
  private var deviceSnFallbackDefault: String = ""
  private var deviceSnFallbackState: State<String>? = null
  private var deviceSnWhenEmptyDefault: String = ""
  private var deviceSnWhenEmptyState: State<String>? = null
  private var deviceSnResetDefault: String = ""
  private var deviceSnResetState: State<String>? = null
  /**
   * The only Boolean literal. It follows the same default-or-State pattern with State<Boolean>.
   */
  private var sysFileRead: Boolean = true
  private var sysFileReadState: State<Boolean>? = null

  @LiveLiteralInfo(
    key = "Int\$class-AppInfo",
    offset = -1
  )
  /**
   * Every accessor in this object uses this shape. For example, with the flag off it returns 0 at
   * once. With the flag on, the first call seeds a State with 0 under the key and caches it, and
   * later calls return that State's current value.
   */
  fun `Int$class_AppInfo`(): Int {
    // The flag is checked on every call, before the cache is consulted. A State that is already
    // cached is therefore bypassed whenever the flag reads false.
    if (!isLiveLiteralsEnabled) {
      return appInfoInt
    }
    // Reading the field into a local lets the null check, the assignment and the final read all
    // use the same reference.
    var tmp0 = appInfoIntState
    if (tmp0 == null) {
      // liveLiteral receives the key string and the default as its seed. The string passed here is
      // identical to the key in the annotation above, and an edit should keep the two equal.
      tmp0 = liveLiteral("Int\$class-AppInfo", appInfoInt)
      // Caching the State means the key lookup in liveLiteral happens only on the first enabled
      // call.
      appInfoIntState = tmp0
    }
    // Returns the State's value at the time of the call, not the default. These differ only if the
    // value held under the key has been changed.
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "Int\$arg-1\$call-greaterOrEqual\$branch\$cond\$if-3\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 1549
  )
  /**
   * Int threshold from the first greaterOrEqual comparison named in the key. Disabled, this
   * returns 26. Enabled, it returns whatever the State under this key holds.
   */
  fun `Int$arg_1$call_greaterOrEqual$branch$cond$if_3$try$fun_getDeviceId$class_AppInfo`(): Int {
    if (!isLiveLiteralsEnabled) {
      return sdkVersionThresholdDefault
    }
    var tmp0 = sdkVersionThresholdState
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-1\$call-greaterOrEqual\$branch\$cond\$if-3\$try\$fun-getDeviceId\$class-AppInfo", sdkVersionThresholdDefault)
      sdkVersionThresholdState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "Int\$arg-1\$call-greaterOrEqual\$cond\$cond\$if-7\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 2310
  )
  /**
   * Second Int threshold. It has the same default of 26 as the accessor above but a different key
   * and its own cached State.
   */
  fun `Int$arg_1$call_greaterOrEqual$cond$cond$if_7$try$fun_getDeviceId$class_AppInfo`(): Int {
    if (!isLiveLiteralsEnabled) {
      return sdkVersionThresholdAltDefault
    }
    var tmp0 = sdkVersionThresholdAltState
    if (tmp0 == null) {
      tmp0 = liveLiteral("Int\$arg-1\$call-greaterOrEqual\$cond\$cond\$if-7\$try\$fun-getDeviceId\$class-AppInfo", sdkVersionThresholdAltDefault)
      sdkVersionThresholdAltState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$\$this\$call-plus\$\$this\$call-plus\$arg-0\$call-show\$branch\$if-7\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 2370
  )
  /**
   * Returns the String literal named in the key as the left part of a plus chain passed to show.
   */
  fun `String$$this$call_plus$$this$call_plus$arg_0$call_show$branch$if_7$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return currentVersionMessageDefault
    }
    var tmp0 = currentVersionMessageState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$\$this\$call-plus\$\$this\$call-plus\$arg-0\$call-show\$branch\$if-7\$try\$fun-getDeviceId\$class-AppInfo", currentVersionMessageDefault)
      currentVersionMessageState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$0\$vararg\$arg-0\$call-listOf\$val-urovo\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 1038
  )
  /**
   * First of three brand literals whose keys differ only in the vararg index (0, 1, 2) of the same
   * listOf call. Each index has its own default and State.
   */
  fun `String$0$vararg$arg_0$call_listOf$val_urovo$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return urovoBrandDefault
    }
    var tmp0 = urovoBrandState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$0\$vararg\$arg-0\$call-listOf\$val-urovo\$try\$fun-getDeviceId\$class-AppInfo", urovoBrandDefault)
      urovoBrandState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$1\$vararg\$arg-0\$call-listOf\$val-urovo\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 1047
  )
  /**
   * Vararg index 1 of the same listOf call. It is independent of the index 0 and index 2
   * accessors.
   */
  fun `String$1$vararg$arg_0$call_listOf$val_urovo$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return ubxBrandDefault
    }
    var tmp0 = ubxBrandState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$1\$vararg\$arg-0\$call-listOf\$val-urovo\$try\$fun-getDeviceId\$class-AppInfo", ubxBrandDefault)
      ubxBrandState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$2\$vararg\$arg-0\$call-listOf\$val-urovo\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 1054
  )
  /**
   * Vararg index 2, the last element of that listOf call.
   */
  fun `String$2$vararg$arg_0$call_listOf$val_urovo$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return codexBrandDefault
    }
    var tmp0 = codexBrandState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$2\$vararg\$arg-0\$call-listOf\$val-urovo\$try\$fun-getDeviceId\$class-AppInfo", codexBrandDefault)
      codexBrandState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-0\$call-append-1\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$body\$loop\$fun-readSysFile\$class-AppInfo",
    offset = 2979
  )
  /**
   * Returns the separator string appended inside the readSysFile loop named in the key. Its
   * default is a newline.
   */
  fun `String$arg_0$call_append_1$fun_$anonymous$$arg_0$call_let$else$when$body$loop$fun_readSysFile$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return lineSeparatorDefault
    }
    var tmp0 = lineSeparatorState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-0\$call-append-1\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$body\$loop\$fun-readSysFile\$class-AppInfo", lineSeparatorDefault)
      lineSeparatorState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-0\$call-d\$catch\$branch\$if-3\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 1695
  )
  /**
   * Error text for the catch branch tagged if-3 in its key. It is one of three accessors that
   * share this default text.
   */
  fun `String$arg_0$call_d$catch$branch$if_3$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return deviceIdErrorMessageDefault
    }
    var tmp0 = deviceIdErrorMessageState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-0\$call-d\$catch\$branch\$if-3\$try\$fun-getDeviceId\$class-AppInfo", deviceIdErrorMessageDefault)
      deviceIdErrorMessageState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-0\$call-d\$catch\$branch\$if-4\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 1969
  )
  /**
   * Same default text as the accessor above, but keyed to the if-4 catch branch, so its live value
   * is tracked separately.
   */
  fun `String$arg_0$call_d$catch$branch$if_4$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return deviceIdErrorMessageAltDefault
    }
    var tmp0 = deviceIdErrorMessageAltState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-0\$call-d\$catch\$branch\$if-4\$try\$fun-getDeviceId\$class-AppInfo", deviceIdErrorMessageAltDefault)
      deviceIdErrorMessageAltState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-0\$call-d\$catch\$fun-getDeviceId\$class-AppInfo",
    offset = 2486
  )
  /**
   * Error text for the outer catch named in the key. It is the third accessor with this default.
   */
  fun `String$arg_0$call_d$catch$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return deviceIdErrorLogDefault
    }
    var tmp0 = deviceIdErrorLogState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-0\$call-d\$catch\$fun-getDeviceId\$class-AppInfo", deviceIdErrorLogDefault)
      deviceIdErrorLogState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-0\$call-listOf\$val-bld\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 1092
  )
  /**
   * Single-element listOf literal for the val named bld in the key.
   */
  fun `String$arg_0$call_listOf$val_bld$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return bldBrandDefault
    }
    var tmp0 = bldBrandState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-0\$call-listOf\$val-bld\$try\$fun-getDeviceId\$class-AppInfo", bldBrandDefault)
      bldBrandState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-0\$call-listOf\$val-idata\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 998
  )
  /**
   * Single-element listOf literal for the val named idata in the key.
   */
  fun `String$arg_0$call_listOf$val_idata$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return idataBrandDefault
    }
    var tmp0 = idataBrandState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-0\$call-listOf\$val-idata\$try\$fun-getDeviceId\$class-AppInfo", idataBrandDefault)
      idataBrandState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-0\$call-plus\$arg-0\$call-show\$branch\$if-7\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 2405
  )
  /**
   * Right-hand operand of the plus chain passed to show, paired with the message-part accessor
   * earlier in this object.
   */
  fun `String$arg_0$call_plus$arg_0$call_show$branch$if_7$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return unsupportedVersionMessageDefault
    }
    var tmp0 = unsupportedVersionMessageState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-0\$call-plus\$arg-0\$call-show\$branch\$if-7\$try\$fun-getDeviceId\$class-AppInfo", unsupportedVersionMessageDefault)
      unsupportedVersionMessageState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-0\$call-readSysFile\$val-tmp0_safe_receiver\$val-tmp1_elvis_lhs\$set-deviceSN\$branch\$if-5\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 2142
  )
  /**
   * Path argument passed to readSysFile per the key. With the flag off, it returns the default
   * path unchanged.
   */
  fun `String$arg_0$call_readSysFile$val_tmp0_safe_receiver$val_tmp1_elvis_lhs$set_deviceSN$branch$if_5$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return deviceSnPathDefault
    }
    var tmp0 = deviceSnPathState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-0\$call-readSysFile\$val-tmp0_safe_receiver\$val-tmp1_elvis_lhs\$set-deviceSN\$branch\$if-5\$try\$fun-getDeviceId\$class-AppInfo", deviceSnPathDefault)
      deviceSnPathState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-1\$call-EQEQ\$\$this\$call-not\$branch\$cond\$if\$fun-getDeviceId\$class-AppInfo",
    offset = 649
  )
  /**
   * Right operand of an equality test inside a negated condition, per the key. It defaults to
   * "unknown".
   */
  fun `String$arg_1$call_EQEQ$$this$call_not$branch$cond$if$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return unknownValueDefault
    }
    var tmp0 = unknownValueState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-1\$call-EQEQ\$\$this\$call-not\$branch\$cond\$if\$fun-getDeviceId\$class-AppInfo", unknownValueDefault)
      unknownValueState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-1\$call-EQEQ\$cond\$if-6\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 2244
  )
  /**
   * Another "unknown" comparison operand, keyed to the if-6 condition and independent of the
   * accessor above.
   */
  fun `String$arg_1$call_EQEQ$cond$if_6$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return unknownValueAltDefault
    }
    var tmp0 = unknownValueAltState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-1\$call-EQEQ\$cond\$if-6\$try\$fun-getDeviceId\$class-AppInfo", unknownValueAltDefault)
      unknownValueAltState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$arg-2\$call-get\$val-deviceSN\$fun-getDeviceId\$class-AppInfo",
    offset = 584
  )
  /**
   * Third argument of the get call for deviceSN named in the key. It has its own default field and
   * State.
   */
  fun `String$arg_2$call_get$val_deviceSN$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return deviceSnFallbackDefault
    }
    var tmp0 = deviceSnFallbackState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$arg-2\$call-get\$val-deviceSN\$fun-getDeviceId\$class-AppInfo", deviceSnFallbackDefault)
      deviceSnFallbackState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$branch\$when\$set-deviceSN\$branch\$if-5\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 2197
  )
  /**
   * Literal assigned to deviceSN in a when branch under if-5, per the key.
   */
  fun `String$branch$when$set_deviceSN$branch$if_5$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return deviceSnWhenEmptyDefault
    }
    var tmp0 = deviceSnWhenEmptyState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$branch\$when\$set-deviceSN\$branch\$if-5\$try\$fun-getDeviceId\$class-AppInfo", deviceSnWhenEmptyDefault)
      deviceSnWhenEmptyState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "String\$set-deviceSN\$branch\$if-6\$try\$fun-getDeviceId\$class-AppInfo",
    offset = 2265
  )
  /**
   * Literal assigned to deviceSN under if-6. It shares its default text with the two accessors
   * above but has a separate key.
   */
  fun `String$set_deviceSN$branch$if_6$try$fun_getDeviceId$class_AppInfo`(): String {
    if (!isLiveLiteralsEnabled) {
      return deviceSnResetDefault
    }
    var tmp0 = deviceSnResetState
    if (tmp0 == null) {
      tmp0 = liveLiteral("String\$set-deviceSN\$branch\$if-6\$try\$fun-getDeviceId\$class-AppInfo", deviceSnResetDefault)
      deviceSnResetState = tmp0
    }
    return tmp0.value
  }

  @LiveLiteralInfo(
    key = "Boolean\$val-read\$fun-readSysFile\$class-AppInfo",
    offset = 2831
  )
  /**
   * Boolean literal for the val named read in readSysFile. It returns true when disabled; when
   * enabled, it returns the cached State<Boolean>'s current value.
   */
  fun `Boolean$val_read$fun_readSysFile$class_AppInfo`(): Boolean {
    if (!isLiveLiteralsEnabled) {
      return sysFileRead
    }
    var tmp0 = sysFileReadState
    if (tmp0 == null) {
      tmp0 = liveLiteral("Boolean\$val-read\$fun-readSysFile\$class-AppInfo", sysFileRead)
      sysFileReadState = tmp0
    }
    return tmp0.value
  }
}
