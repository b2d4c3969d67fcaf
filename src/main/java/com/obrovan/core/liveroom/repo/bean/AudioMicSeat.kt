package com.obrovan.core.liveroom.repo.bean

import app.live.model2.LiveMember

sealed class AudioMicSeat(val seat: Int, val member: LiveMember?) {

    class Seat constructor(
        seat: Int,
        member: LiveMember
    ) : AudioMicSeat(seat, member) {

        override fun equals(other: Any?): Boolean {
            if (other == null) return false
            if (other::class.java != Seat::class.java) return false
            // Two Seat instances are equal when they hold the same member at the same seat.
            return seat == (other as Seat).seat && member == other.member
        }

        override fun hashCode(): Int {
            return ((member?.hashCode() ?: 1) * (seat + 1))
        }
    }

    class Empty constructor(seat: Int, val placeholder: Int) : AudioMicSeat(seat, null) {

        override fun equals(other: Any?): Boolean {
            // Two Empty instances are equal when their seat and placeholder match.
            return other is Empty && seat == other.seat && placeholder == other.placeholder
        }

        override fun hashCode(): Int {
            return placeholder * seat
        }
    }

    override fun toString(): String {
        return "${this::class.java.simpleName}(seat=$seat,member=$member)"
    }
}
