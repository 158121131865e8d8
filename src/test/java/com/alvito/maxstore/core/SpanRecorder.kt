/*
 * Collects, in memory, every span the app's telemetry ends, so tests can look spans up by name.
 * install resets the global OpenTelemetry and registers an SDK whose tracer provider passes each
 * ended span straight to a new recorder through a simple span processor. Only then does it start
 * the app's telemetry. Tests call install once, from the rule's set-up, and then read spans or
 * named.
 */
package com.alvito.maxstore.core

import com.alvito.maxstore.mod.opentelemetry.AliOpenTelemetry
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SimpleSpanProcessor
import io.opentelemetry.sdk.trace.export.SpanExporter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The process-wide tracer the app's telemetry writes to, keeping its ended spans here instead of
 * sending them to the log service; then the app's own start-up of telemetry (which finds a tracer
 * already registered and only marks itself initialised).
 */
class SpanRecorder : SpanExporter {
    /**
     * Copy-on-write, so spans ended on request or background threads can be appended while the
     * test thread filters the list.
     */
    val spans = CopyOnWriteArrayList<SpanData>()

    override fun export(spans: Collection<SpanData>): CompletableResultCode {
        // Kept in the order they were exported and never removed, so a recorder holds every span
        // from the whole test.
        this.spans.addAll(spans)
        return CompletableResultCode.ofSuccess()
    }

    override fun flush(): CompletableResultCode = CompletableResultCode.ofSuccess()

    override fun shutdown(): CompletableResultCode = CompletableResultCode.ofSuccess()

    /**
     * Matches the exact name; gives an empty list when no span has that name.
     */
    fun named(name: String): List<SpanData> = spans.filter { it.name == name }

    companion object {
        fun install(): SpanRecorder {
            val recorder = SpanRecorder()
            // GlobalOpenTelemetry.set fails if a global is already set, and earlier tests in the
            // same JVM may have set one, so the reset comes first.
            GlobalOpenTelemetry.resetForTest()
            GlobalOpenTelemetry.set(
                OpenTelemetrySdk.builder()
                    .setTracerProvider(SdkTracerProvider.builder().addSpanProcessor(SimpleSpanProcessor.create(recorder)).build())
                    .build()
            )
            // Called only after the global is in place, so the app's telemetry initialises against
            // this SDK.
            AliOpenTelemetry.startInitialize("test")
            return recorder
        }
    }
}
