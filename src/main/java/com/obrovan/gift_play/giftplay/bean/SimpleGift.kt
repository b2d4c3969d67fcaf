/*
 * Subclass of Gift that adds no fields or behaviour of its own.
 */
package com.obrovan.gift_play.giftplay.bean

class SimpleGift : Gift() {
}
