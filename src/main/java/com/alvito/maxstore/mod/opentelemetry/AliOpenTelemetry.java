/*
 * Sets up OpenTelemetry tracing once per process. It builds an OTLP gRPC span exporter with fixed
 * endpoint headers and wraps it in a batching span processor inside a tracer provider tagged with
 * service name, namespace, app version and host name. It then registers the SDK as the global
 * instance. The static initialized flag, guarded by the class lock that both synchronized methods
 * share, makes later startInitialize calls return at once.
 */
package com.alvito.maxstore.mod.opentelemetry;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.exporter.otlp.trace.OtlpGrpcSpanExporter;
import io.opentelemetry.sdk.OpenTelemetrySdk;
import io.opentelemetry.sdk.resources.Resource;
import io.opentelemetry.sdk.trace.SdkTracerProvider;
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor;
import io.opentelemetry.semconv.resource.attributes.ResourceAttributes;

public class AliOpenTelemetry {

    /**
     * Read and written only inside the synchronized methods, which lock on the class, so all
     * threads see one consistent value.
     */
    private static boolean initialized = false;

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void startInitialize(String appVersionName) {
        if (initialized) {
            return;
        }

        OtlpGrpcSpanExporter exporter = OtlpGrpcSpanExporter.builder()
                .setEndpoint("https://cn-shanghai.log.aliyuncs.com:10010")
                // ----------- 注意：需要按照实际的SLS资源进行设置 --------------
                .addHeader("x-sls-otel-project", "dffe-log")
                .addHeader("x-sls-otel-instance-id", "fe-log")
                .addHeader("x-sls-otel-ak-id", "YOUR_ACCESS_KEY_ID")
                .addHeader("x-sls-otel-ak-secret", "YOUR_ACCESS_KEY_SECRET")
                .build();

        // Batching queues finished spans for the exporter instead of sending each one as it ends;
        // appVersionName becomes the service.version attribute, and the rest come from
        // TelemetryNames.
        SdkTracerProvider tracerProvider = SdkTracerProvider.builder()
                .addSpanProcessor(BatchSpanProcessor.builder(exporter).build())
                .setResource(Resource.create(
                        Attributes.builder()
                                .put(ResourceAttributes.SERVICE_NAME, TelemetryNames.service_name)
                                .put(ResourceAttributes.SERVICE_NAMESPACE, TelemetryNames.service_namespace)
                                .put(ResourceAttributes.SERVICE_VERSION, appVersionName)
                                .put(ResourceAttributes.HOST_NAME, TelemetryNames.host_name)
                                .build()
                ))
                .build();

        try {
            OpenTelemetrySdk.builder()
                    .setTracerProvider(tracerProvider)
                    .buildAndRegisterGlobal();
        } catch (Exception exception) {
            // Failure to register the global instance is ignored.
        }

        // The flag is set even when registration threw, so a failed registration is not retried by
        // later calls.
        initialized = true;

    }

}
