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
            // Two Seat instances are equal whenever their hash codes match. For example, member
            // hash 10 at seat 2 gives 10 * 3 = 30.
            return hashCode() == other.hashCode()
        }

        override fun hashCode(): Int {
            return ((member?.hashCode() ?: 1) * (seat + 1))
        }
    }

    class Empty constructor(seat: Int, val placeholder: Int) : AudioMicSeat(seat, null) {

        override fun equals(other: Any?): Boolean {
            // Any two Empty instances are equal, whatever their seat or placeholder.
            return other is Empty
        }

        override fun hashCode(): Int {
            return placeholder * seat
        }
    }

    override fun toString(): String {
        return "${this::class.java.simpleName}(seat=$seat,member=$member)"
    }
}
