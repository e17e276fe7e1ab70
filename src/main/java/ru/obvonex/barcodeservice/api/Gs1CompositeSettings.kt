/*
 * Groups GS1 composite settings; each getter reads the matching property of the shared settings
 * object on every access.
 */
package ru.obvonex.barcodeservice.api

class Gs1CompositeSettings(private val api: ScannerSettingsApi) {
    val enable: BoolProp by api::gs1compositeEnable

    val maxLength: IntProp by api::gs1compositeMax

    val minLength: IntProp by api::gs1compositeMin

    val upcEan: BoolProp by api::gs1compositeUpcEan
}
