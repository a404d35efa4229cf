/*
 * Supplies drawing pieces shared by the screens: a bordered white card whose children stack in a
 * padded column, and a canvas background with one filled wave near the top. Both take a modifier
 * from the caller; the card adds full width on top of whatever it is given.
 */
package com.velterio.attendance.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import com.velterio.attendance.ui.theme.SetonexBackground
import com.velterio.attendance.ui.theme.SetonexBlueBackground
import com.velterio.attendance.ui.theme.SetonexBorder

/** White rounded card whose content is laid out as a padded column. */
@Composable
fun SetonexCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, SetonexBorder),
    ) {
        Column(modifier = Modifier.padding(16.dp), content = content)
    }
}

/** Light background with one soft wave across its upper part. */
@Composable
fun SetonexWaveBackground(modifier: Modifier = Modifier) {
    // The background rectangle is drawn first and the wave after it, so the wave colour lies on
    // top.
    Canvas(modifier = modifier) {
        drawRect(SetonexBackground)
        // The shape runs along the top edge, down the right side to 30% of the height, then curves
        // back to the left edge at 30% with its control point in the middle at 42%. On a 1000 px
        // tall canvas the wave's ends sit at 300 px and its lowest point at 360 px.
        val wave = Path().apply {
            moveTo(0f, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width, size.height * 0.30f)
            quadraticTo(size.width * 0.5f, size.height * 0.42f, 0f, size.height * 0.30f)
            close()
        }
        drawPath(wave, SetonexBlueBackground)
    }
}
