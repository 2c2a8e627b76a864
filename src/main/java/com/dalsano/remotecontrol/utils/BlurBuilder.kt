/*
 * Cuts a vertical strip out of a bitmap, blurs it with the RenderScript intrinsic blur and then
 * darkens it toward the bottom with a gradient. blur does the crop and blur, then hands its result
 * to anotherGradient, which paints the shading onto a mutable copy.
 */
package com.dalsano.remotecontrol.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

@Suppress("DEPRECATION")
object BlurBuilder {
    private const val BLUR_RADIUS = 25f

    fun blur(context: Context?, image: Bitmap): Bitmap {
        val metrics = context?.resources?.displayMetrics
        val xScreen = metrics?.widthPixels ?: image.width
        val yScreen = metrics?.heightPixels ?: image.width
        // Screen width is scaled to a 720-pixel reference, so with xScreen 1440 the ratio is 0.5,
        // and an image 1440 wide gives xPos (1440/3)*0.5 = 240 and width 240.
        val ratio = 720.0/xScreen

        val xPos = (image.width/3*ratio).toInt()
        val width = (xScreen/3*ratio).toInt()

        // Width is capped at the pixels right of xPos, so the crop never runs past the image's
        // right edge.
        val cropped = Bitmap.createBitmap(image, xPos,0, kotlin.math.min(image.width-xPos, width), image.height)

        val inputBitmap = Bitmap.createScaledBitmap(cropped, cropped.width, cropped.height, false)
        val outputBitmap = Bitmap.createBitmap(inputBitmap)

        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)

        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // Results stay in tmpOut until they are copied back; the RenderScript objects are freed
        // only after that copy.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()

        return anotherGradient(_input = outputBitmap)
    }

    fun anotherGradient(_input: Bitmap) : Bitmap {
        // Canvas needs a mutable bitmap, so the shading is drawn on a copy, and `!!` throws if the
        // config is null.
        val input = _input.copy(_input.config!!, true)

        val paint = Paint()

        // Alpha runs from 0 at the top to 178 at the bottom, and CLAMP holds the end colours
        // outside that range.
        paint.shader = LinearGradient(0f,
            0f ,
            0f,
            input.height.toFloat(),
            Color.argb(0, 0, 0, 0),
            Color.argb(178, 0, 0, 0),
            Shader.TileMode.CLAMP)

        Canvas(input).drawBitmap(input, 0f, 0f, paint)
        Canvas(input).drawRect(0f,0f, input.width.toFloat(), input.height.toFloat(), paint)

        return input
    }
}
