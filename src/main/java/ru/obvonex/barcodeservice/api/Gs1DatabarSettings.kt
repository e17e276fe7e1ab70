/*
 * Bundles GS1 DataBar settings: the base enable flag plus the expanded, limited and
 * omnidirectional variants with their limits.
 */
package ru.obvonex.barcodeservice.api

class Gs1DatabarSettings(private val api: ScannerSettingsApi) {
    /**
     * Delegating to a property reference reads the settings object's property on each access.
     */
    val enable: BoolProp by api::gs1databarEnable

    val expanded: BoolProp by api::gs1databarExpanded

    val expandedMaxLength: IntProp by api::gs1databarExpandedMax

    val expandedMinLength: IntProp by api::gs1databarExpandedMin

    val limited: BoolProp by api::gs1databarLimited

    val limitedSecurity: IntProp by api::gs1databarLimitedSecurity

    val omnidirectional: BoolProp by api::gs1databarOmnidirectional
}
