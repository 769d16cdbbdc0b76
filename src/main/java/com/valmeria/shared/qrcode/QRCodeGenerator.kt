/*
 * Holds QrShape, which lists the two QR styles: Default and Rounded.
 */
package com.valmeria.shared.qrcode

class QRCodeGenerator {

    enum class QrShape {
        Default,
        Rounded
    }

}
