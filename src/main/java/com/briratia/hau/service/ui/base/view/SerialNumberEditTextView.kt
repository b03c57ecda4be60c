/*
 * EditText for a serial number laid out by a template attribute, where each underscore is one
 * typed character and each dot is a separator the user never types. Typed length is capped at the
 * number of underscores. onDraw paints each slot as an underline with its character centred above
 * it, and each separator as a dot. After every edit the text is reformatted with dots and passed
 * to the optional listener as a SerialNumber.
 */
package com.briratia.hau.service.ui.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.briratia.hau.service.R
import unnamed.SerialNumber

class SerialNumberEditTextView(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatEditText(context, attributeSet), TextWatcher {

    private val underlinePaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        this.style = Paint.Style.FILL_AND_STROKE
    }

    private val dotPaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Both counts are lazy because template is still empty when fields initialise. Their first
     * read is in init after template is set, so they reflect the attribute value.
     */
    private val textLengthLazy = lazy { template.count { it == '_' } }

    private val dotsLengthLazy = lazy { template.count { it == '.' } }

    private var template: String = ""

    private var listener: OnValueChangedListener? = null

    private var textWidths = FloatArray(0)

    init {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.SerialNumberEditTextView, 0, 0)

        try {
            template = typedArray.getString(R.styleable.SerialNumberEditTextView_template).orEmpty()

            // For template "__.___", textLength is 5, so at most five characters can be typed.
            filters += InputFilter.LengthFilter(textLength)

            textWidths = FloatArray(textLength)
        } finally {
            typedArray.recycle()
        }

        addTextChangedListener(this)
        invalidate()
    }

    fun setOnTextChangedListener(listener: OnValueChangedListener?) {
        this.listener = listener
    }

    fun setOnTextChangedListener(function: ((SerialNumber) -> Unit)?) {
        // Null clears the listener; a function is wrapped in a FunctionListener.
        listener = function?.let(::FunctionListener)
    }

    /**
     * super.onDraw is not called, so TextView's own text and cursor drawing are replaced by the
     * drawing below.
     */
    override fun onDraw(canvas: Canvas?) {
        val innerWidth = width - paddingStart - paddingEnd
        val linePart = innerWidth * 0.3f
        val dotPart = innerWidth - linePart
        var startX = paddingStart.toFloat()
        var currentX = startX

        val innerHeight = height - paddingTop - paddingBottom
        val lineHeight = innerHeight * 0.05f
        val baselineY = (height - lineHeight) * 0.8f
        val dotY = innerHeight * 0.7f

        // Example: innerWidth 200 gives linePart 60 and dotPart 140. For "__.___" that makes
        // emptySpaceWidth 60*0.3/5/2 = 1.8 and filledLineWidth 60*0.7/1/2 = 21. With no dots,
        // filledLineWidth becomes a float Infinity, but it is used only in the dot branch.
        val emptySpaceWidth = linePart * 0.3f / textLength / 2
        val filledLineWidth = linePart * 0.7f / dotsLength / 2
        val dotSize = dotPart * 0.0075f

        val remainingSpaceWidth = (dotPart - dotSize * dotsLength) / textLength

        var count = 0

        var dots = 0

        val text = text ?: ""
        // Empty slots are drawn as asterisks: typed "AB" with five slots becomes "AB***".
        val letters = text.padEnd(textLength, '*')

        paint.getTextWidths(letters, 0, letters.length, textWidths)

        template.forEachIndexed { index, it ->
            when (it) {
                '_' -> {
                    currentX = startX + emptySpaceWidth
                    val endX = currentX + remainingSpaceWidth
                    val top = height - lineHeight
                    val bottom = height.toFloat()

                    canvas?.drawRect(currentX, top, endX, bottom, underlinePaint)

                    // index minus dots is this underscore's slot number, and letters is padded to
                    // textLength, so every slot gets a character.
                    if (letters.length > index - dots) {
                        // Centres the glyph by offsetting the slot start by half the space left
                        // beside the glyph's width.
                        val x = currentX + ((remainingSpaceWidth - textWidths[count]) / 2)
                        canvas?.drawText(letters, count, count + 1, x, baselineY, paint)
                        count++
                    }

                    currentX += remainingSpaceWidth + emptySpaceWidth
                }

                '.' -> {
                    currentX = startX + dotSize / 2 + filledLineWidth
                    canvas?.drawCircle(currentX, dotY, dotSize, dotPaint)
                    currentX += dotSize / 2 + filledLineWidth

                    dots++
                }
            }

            // The next slot or dot starts where this one ended, so positions accumulate left to
            // right.
            startX = currentX
        }
    }

    val formattedText: String get() = formatWithDots(text.toString())

    /**
     * Inserts a dot wherever the template has one at the current offset: "ABCDE" with "__.___"
     * gives "AB.CDE". Input longer than the template's slots would index past its end, which the
     * LengthFilter prevents for typed text.
     */
    fun formatWithDots(value: String): String {
        val sb = StringBuilder()
        var dots = 0
        value.forEachIndexed { i, ch ->
            if (template[i + dots] == '.') {
                dots++
                sb.append(".")
            }
            sb.append(ch)
        }

        return sb.toString()
    }

    private val dotsLength: Int
        get() = dotsLengthLazy.value


    private val textLength: Int
        get() = textLengthLazy.value


    override fun afterTextChanged(editable: Editable?) {
        // Runs after every change, including setText, so the listener receives each intermediate
        // value in dotted form.
        listener?.onValueChanged(SerialNumber(formatWithDots("$editable")))
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(sequence, start, before, count)
    }

    fun interface OnValueChangedListener {
        fun onValueChanged(value: SerialNumber)
    }

}
