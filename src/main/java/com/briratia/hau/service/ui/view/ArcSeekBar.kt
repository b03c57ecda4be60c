/*
 * Draws a seek bar as a circular arc with a gradient progress stroke and a thumb at the end of the
 * progress, and turns touches around the arc into horizontal touches for the base seek bar.
 * Construction fixes the arc angles and reads the thickness and colours from styled attributes
 * into two paints. onMeasure makes the view square and sizes the arc bounds around the centre, and
 * onDraw draws in coordinates translated to that centre. onTouchEvent converts the touch angle
 * into an x position and passes a rebuilt event to the superclass, which updates progress.
 */
package com.briratia.hau.service.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import com.briratia.hau.service.R
import kotlin.math.PI
import kotlin.math.atan2

class ArcSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    /* [*****************************************************************************************
       PROPERTIES \ConfigRegion
    ***************************************************************************************** */

    // Start of the arc in degrees
    private val startAngle: Float
    // Sweep of the arc in degrees
    private val endAngle: Float

    // Range of touchable angles in radians
    private val startRadians: Float
    /**
     * The remaining turn after startRadians: with startRadians about 0.611, this is 2π − 0.611,
     * about 5.672.
     */
    private val endRadians: Float

    private var strokeWidth: Float
    private var arcPadding: Int = 0

    /**
     * Last in-range touch angle, already offset by startRadians, reused when a touch falls outside
     * the arc.
     */
    private var touchAngle: Float = 0f

    /* [*****************************************************************************************
       CONSTRUCTION
    ***************************************************************************************** */

    init {
        // Defaults:
        startAngle = 145f
        endAngle = 250f

        // inRadians takes 180 minus the angle, so 145 degrees becomes 35 degrees, about 0.611
        // radians.
        startRadians = startAngle.inRadians()
        endRadians = (360f * PI / 180).toFloat() - startRadians

        strokeWidth = 40f
    }

    /* [*****************************************************************************************
       RENDERING \RenderingRegion
    ***************************************************************************************** */

    var progressSweep = 0f * endAngle

    val arcBounds = RectF()
    val thumbBounds = Rect()
    /**
     * Declared after the first init block so strokeWidth is already 40 here;
     * setProgressBarThickness later replaces it with the styled value.
     */
    val backgroundPaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        strokeWidth = this@ArcSeekBar.strokeWidth
        isAntiAlias = true
    }
    val progressPaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        strokeWidth = this@ArcSeekBar.strokeWidth
        isAntiAlias = true
    }

    /**
     * Must run after the paints are created, since it writes their width, colour and shader.
     */
    init {
        // Load attributes
        val sweep = context.theme.obtainStyledAttributes(attrs, R.styleable.arcSeekBar, 0, 0)
        try {
            // Without the attribute the thickness becomes 60, replacing the 40 set earlier.
            setProgressBarThickness(sweep.getDimension(R.styleable.arcSeekBar_arcThickness, 60f))

            val startColor = sweep.getColor(R.styleable.arcSeekBar_arcStartColor, 0xFFC2C0BC.toInt())
            val endColor = sweep.getColor(R.styleable.arcSeekBar_arcEndColor, 0xFF3A7DFE.toInt())

            // Centred at 0,0 because onDraw translates the canvas to the view centre before
            // drawing.
            val sweepGradient = SweepGradient(
                    0f, 0f, intArrayOf(startColor, endColor), null)
            val localMatrix = Matrix()
            sweepGradient.getLocalMatrix(localMatrix)
            // Moves the gradient's start to 130 degrees, 15 degrees before the arc start at 145.
            localMatrix.postRotate(startAngle - 15f)
            sweepGradient.setLocalMatrix(localMatrix)

            backgroundPaint.color = startColor
            progressPaint.shader = sweepGradient

        } finally {
            // Recycled in finally so the typed array is released even when reading an attribute
            // throws.
            sweep.recycle()
        }
    }

    private fun setProgressBarThickness(value: Float) {
        backgroundPaint.strokeWidth = value
        progressPaint.strokeWidth = value
        strokeWidth = value
    }

    override fun onDraw(canvas: Canvas) {
        canvas.translate(width / 2f, height / 2f)
        canvas.drawArc(arcBounds, startAngle, endAngle, false, backgroundPaint)
        // Progress is taken as a fraction of 100: progress 40 gives 0.4 × 250 = 100 degrees.
        progressSweep = progress / 100f * endAngle
        canvas.drawArc(arcBounds, startAngle, progressSweep, false, progressPaint)

        // The thumb bounds sit on the negative x axis, at 180 degrees, so this rotation carries
        // them to startAngle + progressSweep, the end of the progress arc.
        canvas.rotate(startAngle - 180 + progressSweep)
        val thumbHeight = thumb.intrinsicHeight
        val thumbWidth = thumb.intrinsicWidth
        // The thumb is centred at x = −arcPadding + strokeWidth/2, the same radius as the centre
        // line of the arc's stroke.
        thumbBounds.set(-arcPadding - thumbWidth / 2 + strokeWidth.toInt() / 2, -thumbHeight / 2, -arcPadding + thumbWidth / 2 + strokeWidth.toInt() / 2, thumbHeight / 2)
        thumb.bounds = thumbBounds
        thumb.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = View.resolveSizeAndState(suggestedMinimumWidth, widthMeasureSpec, 0)
        val space: Float = strokeWidth / 2
        // Example: width 600, thumb 60 and stroke 60 give arcPadding 240 and, after subtracting
        // half the stroke, an arc radius of 210.
        arcPadding = (measuredWidth - thumb.intrinsicWidth - strokeWidth.toInt()) / 2
        arcBounds.set(-arcPadding + space, -arcPadding + space, arcPadding - space, arcPadding - space)
        // Height follows the resolved width, so the view is always square.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }

    /* [*****************************************************************************************
       HANDLING \InteractionRegion
    ***************************************************************************************** */

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        var touchX = motionEvent.x - width / 2f
        val touchY = motionEvent.y
        val touchYFromCentre = -touchY + height / 2f
        // atan2 of x against the upward distance, plus π, gives 0 straight below the centre,
        // rising clockwise on screen through π/2 at the left up to 2π.
        var angleRadians = atan2(touchX, touchYFromCentre) + (PI.toFloat())

        angleRadians -= startRadians

        // Angles before the start or past endRadians reuse the last stored angle, so dragging off
        // either end keeps the previous position.
        if (angleRadians < 0) {
            angleRadians = touchAngle
            angleRadians = scaleAngleToWidth(angleRadians, startRadians, endRadians, width)
        } else if (angleRadians > endRadians) {
            angleRadians = touchAngle
            angleRadians = scaleAngleToWidth(angleRadians, startRadians, endRadians, width)
        } else {
            touchAngle = angleRadians
            angleRadians = scaleAngleToWidth(angleRadians, startRadians, endRadians, width)
        }

        // The scaled angle replaces the x coordinate, while y is passed through unchanged.
        touchX = angleRadians

        val event = MotionEvent.obtain(motionEvent.downTime, motionEvent.eventTime, motionEvent.action, touchX, touchY, motionEvent.metaState)
        // obtain gives a fresh event, which is recycled after the superclass has used it.
        return super.onTouchEvent(event).also { event.recycle() }
    }

    /**
     * Maps an angle to an x position: below startRadians gives 0, above endRadians gives the
     * width, otherwise angle × width / (endRadians − startRadians). With width 600, an angle of
     * about 2.53 maps to about 300.
     */
    private fun scaleAngleToWidth(angleRadians: Float, startRadians: Float, endRadians: Float, width: Int): Float {
        return when {
            angleRadians < startRadians -> 0f
            angleRadians > endRadians -> width.toFloat()
            else -> angleRadians * width / (endRadians - startRadians)// 0~width
        }
    }

    /* [*****************************************************************************************
       UTILITY
    ***************************************************************************************** */

    private fun Float.inRadians(): Float =
            ((180 - this) * PI / 180).toFloat()
}
