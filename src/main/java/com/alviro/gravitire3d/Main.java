/*
 * Empty activity subclass whose whole behaviour comes from the IsChartboost ad integration.
 */
package com.alviro.gravitire3d;

import com.evrerio.IsChartboost;

public class Main extends IsChartboost {
}
