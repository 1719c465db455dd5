Turbine.Shell.WriteLine("Gamma loaded")
