/*
 * Emits elapsed-time ticks to a callback. start launches a producer on the IO dispatcher that
 * waits mGap milliseconds before sending each value 0, mGap, 2·mGap and so on up to mEnd into a
 * channel. It also launches a consumer that forwards each value to receive and calls stop when the
 * value reaches mEnd. Builder supplies the configuration and the LifecycleOwner, and both
 * coroutines run in that owner's lifecycleScope. cancel only sets a flag that the producer checks
 * before each tick.
 */
package com.alvito.maxstore.mod.mall.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

class TimeChannel(private val builder: Builder){

    private var mLifeOwner: LifecycleOwner? = null
    /**
     * This is a rendezvous channel, so each send suspends until the consumer takes the value and
     * ticks are never buffered ahead.
     */
    private var mChannel: Channel<Long> = Channel(onUndeliveredElement = { })
    private var mGap: Long = 0
    private var mEnd: Long = 0
    private var mCancelTag: Boolean = false
    private var mCall: TimeChannelCall? = null

    init {
        this.mLifeOwner = builder.getLifecycleOwner()
        this.mCall = builder.getReceiveCall()
        this.mGap = builder.getGaps()
        this.mEnd = builder.getEnds()
    }

    fun start(){
        //生产者
        mLifeOwner?.lifecycleScope?.launch {
            withContext(Dispatchers.IO){
                var ele = 0L
                // With gap 1000 and end 3000, this sends 0, 1000, 2000 and 3000, each after a 1 s
                // wait. With end 2500, the last value sent is 2000 and stop is never called.
                while (ele <= mEnd){
                    if (mCancelTag){
                        break
                    }
                    delay(mGap)
                    mChannel.send(ele)
                    ele += mGap
                }
                // Closing the channel lets the consumer's for loop finish after it receives any
                // remaining value, including after a cancel.
                mChannel.close()
            }
        }
        //消费者
        mLifeOwner?.lifecycleScope?.launch {
            for (ele in mChannel){
                mCall?.receive(ele)   // 消费
                if (ele == mEnd) {    // 触发了限时结束条件就关闭Channel
                    mCall?.stop()
                    mChannel.close()
                }
            }
        }
    }

    fun cancel(){
        // Takes effect at the producer's next loop check, so a delay already running still
        // completes and sends its value. The consumer then ends without calling stop unless that
        // value was mEnd.
        mCancelTag = true
    }

    /**
     * Gap and end default to 0, and the receive callback is optional; it is skipped when unset.
     */
    class Builder constructor(private val lifeOwner: LifecycleOwner) {
        private var gap: Long = 0
        private var end: Long = 0
        private var call: TimeChannelCall? = null

        fun setGaps(gap: Long): Builder{
            this.gap = gap
            return this
        }

        fun getGaps():Long  = gap


        fun setEnds(end: Long): Builder{
            this.end = end
            return this
        }

        fun getEnds():Long  = end

        fun setReceiveCall(call: TimeChannelCall): Builder{
            this.call = call
            return this
        }

        fun getReceiveCall():TimeChannelCall?  = call

        fun getLifecycleOwner(): LifecycleOwner = lifeOwner

        fun build(): TimeChannel {
            return TimeChannel(this)
        }
    }

    /**
     * receive gets every tick value, and stop is called when the tick equal to the end value
     * arrives.
     */
    interface TimeChannelCall {
        fun receive(ele: Long)
        fun stop()
    }

}
