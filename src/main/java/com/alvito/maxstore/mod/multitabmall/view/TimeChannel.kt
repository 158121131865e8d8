/*
 * Emits elapsed time on a fixed interval to a callback, with both coroutines tied to a lifecycle
 * scope. Builder gathers the owner, gap, end and callback, and build passes them to the
 * constructor. start launches an IO producer that waits one gap, sends the running time and
 * advances it, and a consumer that forwards each value to receive and calls stop on the value
 * equal to end. cancel sets a flag the producer checks before each tick.
 */
package com.alvito.maxstore.mod.multitabmall.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class TimeChannel(private val builder: Builder) {
    private var mLifeOwner: LifecycleOwner? = builder.lifecycleOwner
    /**
     * Default capacity is rendezvous, so each send suspends until the consumer takes the value.
     */
    private var mChannel = Channel<Long>(onUndeliveredElement = { })
    private var mGap = builder.getGaps()
    private var mEnd = builder.getEnds()
    private var mCancelTag: Boolean = false
    private var mCall: TimeChannelCall? = builder.getReceiveCall()

    /**
     * 启动channel
     */
    fun start() {
        var time = 0L
        mLifeOwner?.lifecycleScope?.launch {
            withContext(Dispatchers.IO) {
                while (true) {
                    // With gap 1000 and end 3000, this sends 0, 1000, 2000 and 3000, each after
                    // one more gap, then closes.
                    if (time <= mEnd && !mCancelTag) {
                        delay(mGap)
                        mChannel.send(time)
                        time += mGap
                    } else {
                        mChannel.close()
                        return@withContext
                    }
                }
            }
        }
        mLifeOwner?.lifecycleScope?.launch {
            for (ele in mChannel) {
                mCall?.receive(ele)
                // stop runs only when a tick equals end exactly; cancel closes the channel without
                // calling stop.
                if (ele == mEnd) {
                    mCall?.stop()
                    mChannel.close()
                }
            }
        }
    }


    /**
     * 手动停止channel
     */
    fun cancel() {
        // Checked only before the next tick, so a send already under way still delivers.
        this.mCancelTag = true
    }

    interface TimeChannelCall {
        fun receive(ele: Long)
        fun stop()
    }

    /**
     * Gap and end default to 0 and the callback to null until set.
     */
    class Builder(lifeOwner: LifecycleOwner) {
        val lifecycleOwner: LifecycleOwner = lifeOwner
        private var gap: Long = 0L
        fun setGaps(gap: Long): Builder {
            this.gap = gap
            return this
        }

        fun getGaps(): Long {
            return gap
        }

        private var end: Long = 0L
        fun setEnds(end: Long): Builder {
            this.end = end
            return this
        }

        fun getEnds(): Long {
            return end
        }

        private var call: TimeChannelCall? = null
        fun setReceiveCall(call: TimeChannelCall): Builder {
            this.call = call
            return this
        }

        fun getReceiveCall(): TimeChannelCall? {
            return call
        }

        fun build(): TimeChannel {
            return TimeChannel(this)
        }
    }
}
