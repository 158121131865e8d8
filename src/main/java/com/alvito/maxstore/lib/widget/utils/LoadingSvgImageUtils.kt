/*
 * Loads SVG images from the app's assets, either parsing one directly into an SVG object or
 * recolouring it. To recolour, the XML is read into a DOM, the fill of its first path is replaced,
 * and the result is written under the app's external files directory with the same name. A
 * failure, or a null or empty file name, yields null rather than an exception.
 */
package com.alvito.maxstore.lib.widget.utils

import android.content.Context
import android.net.Uri

import com.caverock.androidsvg.SVG

import java.io.File

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import org.w3c.dom.Element

/**
 * 加载器Svg图片缓存工具类
 */
class LoadingSvgImageUtils {

    private var mInstance: LoadingSvgImageUtils? = null

    /**
     * Creates the instance on first call, checking the field again inside the class lock so
     * concurrent callers on this object create only one, then keeps returning it.
     */
    fun getInstance(): LoadingSvgImageUtils? {
        if (mInstance == null) {
            synchronized(LoadingSvgImageUtils::class.java) {
                if (mInstance == null) {
                    mInstance = LoadingSvgImageUtils()
                }
            }
        }
        return mInstance
    }

    /**
     * 获取修改色值的path描述存入本地
     *
     *   @Param fileName 原始svg图片文件名称
     *   @Param color 修改svg的path路径内路径填充颜色   默认#2C7DFF
     *
     *   @return  缓存文件Uri
     */
    fun getDefinitionOriginSvgXMLForColors(
        context: Context,
        fileName: String?,
        color: String? = "#2C7DFF"
    ): Uri? {
        try {
            if (fileName.isNullOrEmpty()) {
                return null
            }
            val documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            val open = context.resources.assets.open(fileName)
            val doc = documentBuilder.parse(open)
            val pathElementList = doc.documentElement.getElementsByTagName("path")
            // Only the first path element is recoloured; other paths keep their fill, and an SVG
            // without any path is copied unchanged.
            if (pathElementList.length > 0) {
                val item = pathElementList.item(0)
                (item as? Element)?.setAttribute("fill", color)
            }
            val transformerFactory =
                TransformerFactory.newInstance().newTransformer()
            transformerFactory.setOutputProperty(OutputKeys.ENCODING, "UTF-8")
            transformerFactory.setOutputProperty(OutputKeys.VERSION, "1")
            val xmlSource = DOMSource(doc)
            // The copy overwrites any earlier one with the same file name, so only the latest
            // colour is kept on disk.
            val outputTarget =
                StreamResult(File(context.getExternalFilesDir(null).toString() + "/" + fileName))
            transformerFactory.transform(xmlSource, outputTarget)
            return Uri.parse("file://" + context.getExternalFilesDir(null) + "/" + fileName)
        } catch (exception: Exception) {
            return null
        }
    }

    /**
     *   @Param fileName 原始svg图片文件名称
     *   @return  从assets读取的SVG
     */
    fun getDefaultSvgInputStreamForFileName(
        context: Context,
        fileName: String?,
    ): SVG? {
        try {
            if (fileName.isNullOrEmpty()) {
                return null
            }
            return SVG.getFromInputStream(context.resources.assets.open(fileName))
        } catch (exception: Exception) {
            return null
        }
    }
}
