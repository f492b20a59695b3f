/*
 * Draws the settings page as titled sections of clickable rows and reports each click as one
 * running row index counted across all sections, not within a section. The caller maps that index
 * to a screen, so the row order set here must match the caller's index mapping.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tebkos.TebMobile.R

/**
 * onItemClick gets only the row index, never the label, so reordering or inserting labels shifts
 * which screen each row opens.
 */
@Composable
fun SettingsScreen(onItemClick: (Int) -> Unit) {
    // Each section pairs a title with its list of item labels
    val sections = listOf(
        stringResource(R.string.communication_preferences) to
                listOf(stringResource(R.string.marketing_preferences)),
        stringResource(R.string.navigation_title_other_information) to
                listOf(stringResource(R.string.mobile_phone_number_verification))
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The counter is declared outside the section loop and is never reset. With one item in
        // each of the two sections, the first row gets 0 and the second gets 1.
        var sectionIndex = 0
        sections.forEach { (title, items) ->
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(R.color.kosova_green),
                style = MaterialTheme.typography.button
            )
            Divider(color = MaterialTheme.colors.onSurface.copy(alpha = 0.1f))
            items.forEach { item ->
                val index = sectionIndex
                // The current value is copied into index before this increment. Without the copy,
                // every row's click lambda would read sectionIndex after all increments and report
                // the final count, 2.
                sectionIndex++
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(index) }
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item,
                        modifier = Modifier.padding(vertical = 8.dp),
                        style = MaterialTheme.typography.body1
                    )
                    // SpaceBetween on the row pushes this 12 dp arrow to the right edge, opposite
                    // the label.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_forward),
                        contentDescription = "Forward",
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(R.color.kosova_gray_button)
                    )
                }
            }
            // Adds a 16 dp gap after every section, the last one included.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
