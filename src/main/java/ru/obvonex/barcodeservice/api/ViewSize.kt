/*
 * Eight view size constants whose declaration order fixes their ordinals, so reordering them
 * changes ordinal values.
 */
package ru.obvonex.barcodeservice.api

enum class ViewSize { Size4to4, Size3to4, Size2to4, Size1to4, Size1to8, Size1to16, Size1to32, Size1to64 }
