/*
 * Three work modes whose order fixes their ordinals, so reordering them changes ordinal values.
 */
package ru.obvonex.barcodeservice.api

enum class WorkMode { SingleShot, SimpleContinue, DistinctContinue }
